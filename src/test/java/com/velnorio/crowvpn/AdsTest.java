/*
 * Robolectric tests for the banner ads and for the interstitial shown before connecting. setUp
 * saves a Germany server so the home screen opens ready to connect. The MY_PREF PERMIT entry,
 * which HomeTest expects after a finished connection, marks an earlier connection. That entry
 * decides whether a tap first shows a preloaded interstitial or asks for VPN consent at once.
 * HomeFragment.instance is read to see which interstitial the home screen holds.
 */
package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.ServerPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestSupport {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new ServerPreferences(app).saveServer(TestSupport.germany());
    }

    /**
     * Expects the banner container's first child to be an AdView whose own first child is a
     * TextView reading Ad.
     */
    static void assertBanner(Activity activity) {
        ViewGroup banner = activity.findViewById(R.id.banner);
        AdView ad = (AdView) banner.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void homeAndServerListShowTheBanner() {
        assertBanner(Robolectric.buildActivity(ControllerActivity.class).setup().get());
        assertBanner(Robolectric.buildActivity(ChangeServerActivity.class).setup().get());
    }

    @Test
    public void afterAConnectionTheTapShowsTheInterstitialAndConnectsWhenItCloses() throws Exception {
        app.getSharedPreferences("MY_PREF", 0).edit().putString("PERMIT", "YES").commit();
        ControllerActivity home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        // Idling the main looper lets the queued interstitial preload finish before the test
        // checks that an ad is held.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(HomeFragment.instance.interstitialAd);

        home.findViewById(R.id.connection_button_block).performClick();
        // No consent request exists right after the tap because the interstitial comes first.
        // After idling, the held ad has been used up and the consent request is pending, so
        // grantVpnConsent can answer it.
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomeFragment.instance.interstitialAd);
        HomeTest.grantVpnConsent(home, Activity.RESULT_OK);
        assertNotNull(TestSupport.runRequestedVpn());
        TestSupport.waitFor(() -> TestSupport.text(home, R.id.connection_text_status).equals("Connected"));
    }

    @Test
    public void withoutAnEarlierConnectionTheTapConnectsAtOnce() {
        ControllerActivity home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Without PERMIT no interstitial is preloaded, so the tap goes straight to the VPN consent
        // request.
        assertNull(HomeFragment.instance.interstitialAd);
        home.findViewById(R.id.connection_button_block).performClick();
        assertNotNull(shadowOf(home).peekNextStartedActivityForResult());
    }

    @Test
    public void failedInterstitialPreloadWaitsForTheTap() {
        app.getSharedPreferences("MY_PREF", 0).edit().putString("PERMIT", "YES").commit();
        // A null active network makes the preload fail without an ad or a toast. Only the later
        // tap reports the missing connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ControllerActivity home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomeFragment.instance.interstitialAd);
        assertNull(ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
