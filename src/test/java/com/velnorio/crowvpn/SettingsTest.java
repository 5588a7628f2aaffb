/*
 * Robolectric test of the path from the home screen's subscription icon to settings, then to the
 * web screen opened by the privacy-policy entry. Each started intent is captured from its shadow
 * and passed to the next activity built. A second test shows the web screen with no extras.
 */
package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.activites.SettingsActivity;
import com.velnorio.crowvpn.view.activites.loadingWebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
    @Test
    public void settingsOpensFromHomeAndItsPolicyEntryOpensTheWebScreen() {
        ControllerActivity home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        // The subscription icon on home starts the settings screen.
        home.findViewById(R.id.subscription_icon).performClick();
        Intent settingsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.privacy_policy).performClick();
        Intent webIntent = shadowOf(settings).getNextStartedActivity();
        // The captured intent is passed on so the web screen gets the title and address settings
        // chose.
        loadingWebData web = Robolectric.buildActivity(loadingWebData.class, webIntent).setup().get();
        assertEquals("Privacy Policy", web.titleView.getText().toString());
        // The shadow WebView records the last address it was asked to load; nothing is fetched.
        assertEquals("https://www.vpn-provider.example/app/policy.html", shadowOf(web.webView).getLastLoadedUrl());
        web.backButton.performClick();
        assertTrue(web.isFinishing());

        settings.findViewById(R.id.settings_back_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void webScreenWithoutANameHasAnEmptyTitle() {
        // Built with no intent, so there is no name to show and the title stays empty.
        loadingWebData web = Robolectric.buildActivity(loadingWebData.class).setup().get();
        assertEquals("", web.titleView.getText().toString());
    }
}
