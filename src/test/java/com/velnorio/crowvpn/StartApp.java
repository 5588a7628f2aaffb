/*
 * Runs the splash screen, then builds whatever activity it started, found by class name through
 * reflection. After running pending main-looper work, it prints that activity's view tree. The
 * backend is open only for this run.
 */
package com.velnorio.crowvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.StandInBackend;

import com.velnorio.crowvpn.view.activites.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as on a fresh install, with the stand-in backend up, and prints
 * what the first screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 8787 with the shared data folder, the same setup TestSupport.backend uses;
        // try-with-resources stops the server even when a step throws.
        try (StandInBackend backend = new StandInBackend(8787, new File("stubs/backend/data"))) {
            Intent screen = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
            // Runs work the new screen posted during setup, so what it loaded is visible before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /**
     * Prints depth first, two more spaces per level. A GONE view is skipped with its whole
     * subtree, and a view with no id, text or URL prints nothing but its children are still
     * visited.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        // Views without an id (NO_ID is -1) have no resource entry name, so they are not looked
        // up.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String url = view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
        if (!id.isEmpty() || !text.isEmpty() || !url.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + url);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
