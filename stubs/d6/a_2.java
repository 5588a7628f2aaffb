// Stand-in for Material's theme-overlay helper: there is no overlay to apply, so the context is
// handed back as it is.
package d6;

import android.content.Context;
import android.util.AttributeSet;

public final class a_2 {
    public static Context a(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
