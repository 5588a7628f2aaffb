// Stand-in for the splash-screen library: there is no system splash under the host, so the splash
// ends as soon as it is installed and hands itself to the exit listener.
package l3;

import android.app.Activity;

public final class b_2 {
    public final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 install(Activity activity, c_2 exitListener) {
        b_2 splash = new b_2(activity);
        exitListener.a(splash);
        return splash;
    }
}
