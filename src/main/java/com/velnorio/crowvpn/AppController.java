/*
 * An Application subclass whose onCreate only runs the platform's default startup.
 */
package com.velnorio.crowvpn;

import android.app.Application;

public final class AppController extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
