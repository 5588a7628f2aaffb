/*
 * Drives the home screen through connecting and disconnecting, the connect button's refusal
 * branches, service state broadcasts, VPN consent answers, failed starts and log writing.
 * homeWithServer saves a Germany server before the screen is built, so it opens with a server
 * chosen. broadcast posts a connectionState intent and idles the main looper so the receiver runs
 * before the assertions. Connections go through grantVpnConsent and TestSupport.runRequestedVpn,
 * which the tests expect to be null whenever no VPN start was requested.
 */
package com.velnorio.crowvpn;

import static com.velnorio.crowvpn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import prefs.ServerPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {
    Context app = RuntimeEnvironment.getApplication();

    /**
     * The server must be saved before buildActivity. connectButtonBranches shows that a screen
     * built without one sends the button to the server list.
     */
    ControllerActivity homeWithServer() {
        new ServerPreferences(app).saveServer(TestSupport.germany());
        return Robolectric.buildActivity(ControllerActivity.class).setup().get();
    }

    void broadcast(String state) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectionState").putExtra("state", state));
        // Idling runs the receiver's posted work, so the texts can be read right after the call.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsToTheChosenServerAndDisconnectsThroughTheDialog() throws Exception {
        backend = TestSupport.backend();
        ControllerActivity home = homeWithServer();
        // Before connecting, the shown IP is the backend's answer, 127.0.0.1. Once connected it
        // becomes the server's 127.0.0.21.
        TestSupport.waitFor(() -> text(home, R.id.connection_ip).equals("127.0.0.1"));

        home.findViewById(R.id.connection_button_block).performClick();
        grantVpnConsent(home, Activity.RESULT_OK);
        assertNotNull(TestSupport.runRequestedVpn());
        TestSupport.waitFor(() -> text(home, R.id.connection_text_status).equals("Connected"));
        assertEquals("Connected", text(home, R.id.connect_button_text));
        assertEquals("127.0.0.21", text(home, R.id.connection_ip));
        assertEquals(View.VISIBLE, home.findViewById(R.id.vpn_connection_time).getVisibility());
        // A finished connection stores PERMIT in MY_PREF, the entry AdsTest uses to mark an
        // earlier connection.
        assertTrue(home.getSharedPreferences("MY_PREF", 0).contains("PERMIT"));

        home.findViewById(R.id.disconnect_button).performClick();
        TestSupport.click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative dialog button keeps the connection up; only the positive button below
        // disconnects.
        assertEquals("Connected", text(home, R.id.connection_text_status));
        home.findViewById(R.id.disconnect_button).performClick();
        TestSupport.click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> text(home, R.id.connection_text_status).equals("Disconnected"));
        assertEquals("START", text(home, R.id.connect_button_text));
        assertEquals(View.GONE, home.findViewById(R.id.disconnect_button).getVisibility());
    }

    @Test
    public void togglingWhileConnectedDisconnectsAndAnEmptyConfigIsRefused() throws Exception {
        ControllerActivity home = homeWithServer();
        home.findViewById(R.id.connection_button_block).performClick();
        grantVpnConsent(home, Activity.RESULT_OK);
        TestSupport.runRequestedVpn();
        TestSupport.waitFor(() -> text(home, R.id.connection_text_status).equals("Connected"));
        // While connected, toggleConnection disconnects and toasts instead of starting another
        // connection.
        HomeFragment.instance.toggleConnection();
        assertEquals("Disconnect Successfully", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> text(home, R.id.connection_text_status).equals("Disconnected"));
        assertEquals("START", text(home, R.id.connect_button_text));

        // A config of a single space trims to empty, which VpnStarter refuses. So no VPN start is
        // requested and the screen stays on START.
        HomeFragment.instance.globalServer = new model.Server("Empty", "10.9.0.9", "1ms", 1L, "Japan", "JP", " ", 1194, "UDP");
        HomeFragment.instance.startVpn();
        assertNull(TestSupport.runRequestedVpn());
        assertEquals("START", text(home, R.id.connect_button_text));
    }

    @Test
    public void connectButtonBranches() {
        ControllerActivity empty = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        empty.findViewById(R.id.connection_button_block).performClick();
        // With no saved server, the button opens ChangeServerActivity for a result instead of
        // connecting.
        assertEquals(ChangeServerActivity.class.getName(),
                shadowOf(empty).getNextStartedActivityForResult().intent.getComponent().getClassName());

        ControllerActivity home = homeWithServer();
        HomeFragment fragment = HomeFragment.instance;
        // The remaining branches are checked one flag at a time: auto-connect in progress, then
        // already connected, then no network. Each one answers with its own toast.
        fragment.isAutoConnecting = true;
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals(app.getString(R.string.autoconnect_first_text), ShadowToast.getTextOfLatestToast());

        fragment.isAutoConnecting = false;
        fragment.isConnected = true;
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals(app.getString(R.string.disconnect_first), ShadowToast.getTextOfLatestToast());

        fragment.isConnected = false;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The no-network branch must not request a VPN start.
        assertNull(TestSupport.runRequestedVpn());
    }

    @Test
    public void serviceStatesMapToTheirTexts() {
        ControllerActivity home = homeWithServer();
        // WAIT, AUTH, RECONNECTING and NONETWORK each map to the texts checked after them.
        // NONETWORK still shows Reconnecting.. on the button, and DISCONNECTED restores
        // Disconnected and START.
        broadcast("WAIT");
        assertEquals("Waiting for server connection", text(home, R.id.connection_text_status));
        assertEquals("Connecting..", text(home, R.id.connect_button_text));
        broadcast("AUTH");
        assertEquals("Authenticating server", text(home, R.id.connection_text_status));
        broadcast("RECONNECTING");
        assertEquals("Reconnecting..", text(home, R.id.connect_button_text));
        broadcast("NONETWORK");
        assertEquals("No network connection", text(home, R.id.connection_text_status));
        assertEquals("Reconnecting..", text(home, R.id.connect_button_text));
        broadcast("DISCONNECTED");
        assertEquals("Disconnected", text(home, R.id.connection_text_status));
        assertEquals("START", text(home, R.id.connect_button_text));
    }

    /** Answers the system's VPN consent dialog, which a device that never granted it shows. */
    static void grantVpnConsent(Activity home, int answer) {
        // getNextStartedActivityForResult removes the pending consent intent, so each call answers
        // one request. receiveResult delivers the answer to the activity as that request's result.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, answer, null);
    }

    @Test
    public void refusedVpnConsentToastsAndReturnsToIdle() {
        ControllerActivity home = homeWithServer();
        home.findViewById(R.id.connection_button_block).performClick();
        // Refusing consent must toast, request no VPN start and keep the disconnect button hidden.
        grantVpnConsent(home, Activity.RESULT_CANCELED);
        assertEquals("VPN permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.runRequestedVpn());
        assertEquals(View.GONE, home.findViewById(R.id.disconnect_button).getVisibility());
    }

    @Test
    public void aStartThatFailsKeepsTheIdleLayoutAndSaysSo() {
        ControllerActivity home = homeWithServer();
        HomeFragment.instance.globalServer = new model.Server("Empty", "10.9.0.9", "1ms", 1L, "Japan", "JP", " ", 1194, "UDP");
        // A null prepare result means VpnService reports consent as already given. The click
        // therefore starts at once without a dialog and fails on the empty config.
        ShadowVpnService.setPrepareResult(null);
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals("Unable to connect the VPN", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, home.findViewById(R.id.disconnect_button).getVisibility());

        // A non-null prepare result makes the click ask for consent. The disconnect button shows
        // while the request is pending, and the failing start after consent hides it again.
        ShadowVpnService.setPrepareResult(new Intent());
        home.findViewById(R.id.connection_button_block).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.disconnect_button).getVisibility());
        // Clearing toasts ensures the failure message checked next comes from this second attempt.
        ShadowToast.reset();
        grantVpnConsent(home, Activity.RESULT_OK);
        assertEquals("Unable to connect the VPN", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.disconnect_button).getVisibility());
        assertEquals("START", text(home, R.id.connect_button_text));
    }

    @Test
    public void viewCreationWritesTheVpnLogToTheCacheFolder() throws Exception {
        // A line added to the VPN log buffer before the view exists should later appear in
        // vpnlog.txt in the cache folder.
        de.blinkt.openvpn.core.VpnStatus.logbuffer.add(new vpncore.LogItem("state WAIT"));
        homeWithServer();
        File log = new File(app.getCacheDir(), "vpnlog.txt");
        TestSupport.waitFor(log::exists);
        // The file may exist before its text is complete, so the content is polled too, and read
        // errors count as not yet written.
        TestSupport.waitFor(() -> {
            try {
                return new String(Files.readAllBytes(log.toPath())).contains("state WAIT");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
