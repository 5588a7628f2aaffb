// Stand-in for Material's theme-overlay helper: there is no overlay to apply, so the context is
// handed back as it is.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.util.AttributeSet;

public final class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
