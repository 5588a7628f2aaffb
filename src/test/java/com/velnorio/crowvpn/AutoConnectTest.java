/*
 * Tests the auto-connect button. It shows a searching state, then fetches servers from a test
 * backend or falls back to those ServerStore holds, and connects to one at random once VPN consent
 * is granted. The inherited backend field sets what the fake server answers. The three fallback
 * tests share one body and differ only in that setup. The last test has no server anywhere and
 * expects the screen to return to idle.
 */
package com.velnorio.crowvpn;

import static com.velnorio.crowvpn.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velnorio.crowvpn.view.activites.ControllerActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import java.util.Arrays;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class AutoConnectTest extends TestSupport {
    ControllerActivity home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(ControllerActivity.class).setup().get();
    }

    /** Taps auto connect and waits for the lookup to end, with the VPN consent granted. */
    void autoConnect() throws Exception {
        home.findViewById(R.id.autoconnect_button).performClick();
        assertEquals("Finding Random Server..", text(home, R.id.server_flag_name));
        assertEquals("Searching..", text(home, R.id.connection_text_status));
        // The consent request starts only after a server has been picked, so the test polls for
        // it. peek leaves the request in place for grantVpnConsent to take.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        HomeTest.grantVpnConsent(home, Activity.RESULT_OK);
        assertNotNull(TestSupport.runRequestedVpn());
        TestSupport.waitFor(() -> text(home, R.id.connection_text_status).equals("Connected"));
    }

    @Test
    public void connectsToARandomServerOfTheBackend() throws Exception {
        backend = TestSupport.backend("servers", TestSupport.servers());
        autoConnect();
        String address = text(home, R.id.server_flag_des);
        // Any of the three backend addresses passes because the pick is random. The shown
        // connection IP must then equal the chosen server's address.
        assertTrue(address, Arrays.asList("127.0.0.11", "127.0.0.12", "127.0.0.21").contains(address));
        assertEquals(address, text(home, R.id.connection_ip));
        // The fetched servers are also written to ServerStore, which the fallback tests read from.
        assertEquals(3, ServerStore.instance.getServers().size());
    }

    @Test
    public void fallsBackToTheStoredServersWhenTheBackendIsDown() throws Exception {
        // A fresh store holding only Germany makes the fallback deterministic: the random index
        // over a single server is always 0.
        ServerStore.instance = new ServerStore(RuntimeEnvironment.getApplication());
        ServerStore.instance.saveServers(Arrays.asList(TestSupport.germany()));
        autoConnect();
        assertEquals("Germany", text(home, R.id.server_flag_name));
        assertEquals("127.0.0.21", text(home, R.id.connection_ip));
    }

    @Test
    public void anErrorStatusFallsBackToTheStoredServers() throws Exception {
        backend = TestSupport.backend();
        // Calling the other test reuses its store setup and assertions with this error-status
        // backend in place.
        fallsBackToTheStoredServersWhenTheBackendIsDown();
    }

    @Test
    public void anUnreadableReplyFallsBackToTheStoredServers() throws Exception {
        backend = TestSupport.backend("servers", "<html>maintenance</html>");
        fallsBackToTheStoredServersWhenTheBackendIsDown();
    }

    @Test
    public void withNoServerAnywhereHomeReturnsToIdle() throws Exception {
        home.findViewById(R.id.autoconnect_button).performClick();
        // The second tap lands while the first search is still running, so it is refused with the
        // autoconnect-first toast.
        home.findViewById(R.id.autoconnect_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.autoconnect_first_text),
                ShadowToast.getTextOfLatestToast());
        // With neither a backend nor stored servers, the search ends with the No server found
        // toast that AutoConnectRunnable shows for an empty cache. The screen then reads START and
        // Disconnected, and the auto-connect flag is cleared.
        TestSupport.waitFor(() -> "No server found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("START", text(home, R.id.connect_button_text));
        assertEquals("Disconnected", text(home, R.id.connection_text_status));
        assertFalse(HomeFragment.instance.isAutoConnecting);
    }
}
