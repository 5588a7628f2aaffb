/*
 * Walks the first-launch chain from splash through user consent and the prominent disclosure to
 * the home screen, then checks that a second splash launch goes straight home. Each step reads,
 * with next(), the intent the previous screen started. It then builds the following activity from
 * that intent, so each screen gets the intent the app itself would pass.
 */
package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.activites.ProminentDisclosureActivity;
import com.velnorio.crowvpn.view.activites.SplashActivity;
import com.velnorio.crowvpn.view.activites.UserConsentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestSupport {

    /**
     * getNextStartedActivity removes the intent it returns, so each screen's started intent is
     * read exactly once.
     */
    static Intent next(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void freshInstallWalksConsentAndDisclosureToHomeThenSecondLaunchGoesHome() {
        Intent consent = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(UserConsentActivity.class.getName(), consent.getComponent().getClassName());

        UserConsentActivity consentScreen = Robolectric.buildActivity(UserConsentActivity.class, consent).setup().get();
        // The consent screen loads the bundled policy page from the app's assets into its WebView.
        assertEquals("file:///android_asset/policy.html", shadowOf(consentScreen.webView).getLastLoadedUrl());
        consentScreen.findViewById(R.id.consent_button).performClick();
        Intent disclosure = next(consentScreen);
        assertEquals(ProminentDisclosureActivity.class.getName(), disclosure.getComponent().getClassName());

        ProminentDisclosureActivity disclosureScreen =
                Robolectric.buildActivity(ProminentDisclosureActivity.class, disclosure).setup().get();
        disclosureScreen.findViewById(R.id.accept_button).performClick();
        Intent home = next(disclosureScreen);
        assertEquals(ControllerActivity.class.getName(), home.getComponent().getClassName());

        ControllerActivity homeScreen = Robolectric.buildActivity(ControllerActivity.class, home).setup().get();
        // With no saved server, the home screen shows the placeholder name and the unknown flag
        // drawable.
        assertEquals("Select a server", ((TextView) homeScreen.findViewById(R.id.server_flag_name)).getText().toString());
        assertEquals(R.drawable.unknown,
                shadowOf(((android.widget.ImageView) homeScreen.findViewById(R.id.server_flag_image)).getDrawable()).getCreatedFromResId());

        // A fresh splash instance now goes home, so the consent and disclosure accepted above must
        // be remembered across launches.
        Intent secondLaunch = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(ControllerActivity.class.getName(), secondLaunch.getComponent().getClassName());
    }
}
