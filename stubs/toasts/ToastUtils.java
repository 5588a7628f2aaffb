// Stand-in for the custom toast library the app calls (coloured toasts with icons): it cannot be
// had, so every call gives a plain Android toast with the same text and duration.
package toasts;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public final class ToastUtils {
    public static Typeface typeface = Typeface.DEFAULT;

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast make(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeError(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeWithIcon(Context context, CharSequence message, Drawable icon, int tintColor,
                                     int textColor, int duration) {
        return makeText(context, message, duration);
    }
}
