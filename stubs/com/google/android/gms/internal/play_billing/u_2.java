// Stand-in for Play billing's helpers: reading a service answer and logging.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class u_2 {
    /** The answer's response code; 6 (error) when there is no answer. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The answer's debug message. */
    public static String c(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable thrown) {
        Log.w(tag, message, thrown);
    }
}
