package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.velnorio.crowvpn.view.activites.ControllerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends TestSupport {

    /**
     * Each call closes nothing itself: the backend it stores is closed by TestSupport after the
     * test.
     */
    ControllerActivity homeWithReply(String appDetails) throws Exception {
        backend = TestSupport.backend("app-details", appDetails);
        return Robolectric.buildActivity(ControllerActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog shown, waiting up to ten seconds for one to appear.
     */
    static AlertDialog dialog() throws Exception {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersTheStoreAndFallsBackToTheWebPage() throws Exception {
        ControllerActivity home = homeWithReply("{\"Version\": 2, \"Url2\": \"com.velnorio.crowvpn\"}");
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The first click asks for the market page built from Url2.
        assertEquals("market://details?id=com.velnorio.crowvpn", shadowOf(home).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.velnorio.crowvpn";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // From here only intents with a registered handler can start; the browser handles the web
        // address but nothing handles the market one, so the second click ends at the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // A reply with version 1 offers nothing.
        homeWithReply("{\"Version\": 1, \"Url2\": \"com.velnorio.crowvpn\"}");
        TestSupport.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void linkIsOfferedAndOpened() throws Exception {
        ControllerActivity home = homeWithReply("{\"Version\": 1, \"Url4\": \"https://news.example/crowvpn\"}");
        AlertDialog dialog = dialog();
        TestSupport.click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/crowvpn", opened.getDataString());
        // The same dialog is still usable after the link opened; its negative button closes it.
        TestSupport.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableOrFailedRepliesOnlyLog() throws Exception {
        homeWithReply("Version 2");
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("UpdateResponse").isEmpty());
        // Stopping the backend makes the next home's request fail outright, the error path.
        backend.close();
        backend = null;
        Robolectric.buildActivity(ControllerActivity.class).setup();
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("UpdateError").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        // The first UpdateResponse entry came from the non-JSON reply.
        assertTrue(ShadowLog.getLogsForTag("UpdateResponse").get(0).msg.startsWith("Unreadable app details"));
    }
}
