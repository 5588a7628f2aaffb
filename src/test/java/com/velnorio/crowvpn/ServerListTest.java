package com.velnorio.crowvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.ControllerActivity;

import java.util.Arrays;
import java.util.List;

import model.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.ServerStore;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest extends TestSupport {

    /**
     * Lazily recreates the shared store on the test application, since TestSupport.reset closes
     * and nulls ServerStore.instance before each test; the activities read this same instance.
     */
    static ServerStore store() {
        if (ServerStore.instance == null) {
            ServerStore.instance = new ServerStore(RuntimeEnvironment.getApplication());
        }
        return ServerStore.instance;
    }

    /**
     * Two servers in different groups with distinct ports and protocols, so group order and each
     * saved field can be checked after a round trip.
     */
    static List<Server> twoServers() {
        return Arrays.asList(new Server("A-1", "10.9.0.1", "5ms", 1L, "Japan", "JP", "cfg", 1194, "UDP"),
                new Server("B-1", "10.9.0.2", "6ms", 2L, "Germany", "DE", "cfg", 443, "TCP"));
    }

    @Test
    public void pickedServerReachesHomeAndSurvivesRestart() throws Exception {
        // Serves the list from stubs/backend/data/servers.json under /servers, so the groups come
        // from that file and not from twoServers().
        backend = TestSupport.backend("servers", TestSupport.servers());
        ActivityController<ControllerActivity> home = Robolectric.buildActivity(ControllerActivity.class).setup();
        home.get().findViewById(R.id.server_selection_block).performClick();
        // Kept so the picker's result can be handed back to home by hand, since Robolectric does
        // not deliver it.
        Intent pick = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        ChangeServerActivity list = Robolectric.buildActivity(ChangeServerActivity.class, pick).setup().get();
        TestSupport.waitFor(() -> list.binding.expandableListView.getVisibility() == View.VISIBLE);
        // The loading dialog was the last dialog shown and is now dismissed, so the list appeared
        // only after loading ended.
        assertEquals(list.loadingDialog, ShadowDialog.getLatestDialog());
        assertFalse(list.loadingDialog.isShowing());
        assertEquals(Arrays.asList("Japan", "Germany"), list.groups);
        assertEquals(2, list.serverAdapter.getChildrenCount(0));
        // After expanding group 0 and then group 1, group 0 is no longer open, so at most one
        // group is open at a time.
        list.binding.expandableListView.expandGroup(0);
        list.binding.expandableListView.expandGroup(1);
        assertFalse(list.binding.expandableListView.isGroupExpanded(0));

        // Builds the first child row of group 1 (Germany) with no view to reuse and clicks it,
        // which picks that server and finishes the picker.
        list.serverAdapter.getChildView(1, 0, true, null, list.binding.expandableListView).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Germany", TestSupport.text(home.get(), R.id.server_flag_name));
        assertEquals("127.0.0.21", TestSupport.text(home.get(), R.id.server_flag_des));
        assertEquals(R.drawable.germany, shadowOf(((ImageView) home.get().findViewById(R.id.server_flag_image))
                .getDrawable()).getCreatedFromResId());

        // A fresh home that still shows Germany proves the pick was saved, not just held by the
        // old activity.
        home.pause().stop().destroy();
        ControllerActivity again = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        assertEquals("Germany", TestSupport.text(again, R.id.server_flag_name));
        assertEquals("127.0.0.21", TestSupport.text(again, R.id.server_flag_des));
    }

    @Test
    public void storeKeepsTheLastSavedListInOrder() {
        store().saveServers(twoServers());
        // The second save holds only B-1, and reading back gives one entry, so saving replaces the
        // list rather than appending to it.
        store().saveServers(twoServers().subList(1, 2));
        List<Server> read = store().getServers();
        assertEquals(1, read.size());
        assertEquals("B-1", read.get(0).profileName);
        assertEquals(443, read.get(0).port);
        assertEquals("Germany", read.get(0).group);
    }

    @Test
    public void everyThirdOpeningRefreshesWithTheMessageShown() throws Exception {
        store().saveServers(twoServers());
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MY_PREF", 0).edit().putInt("COUNT", 2).commit();
        ChangeServerActivity third = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        assertEquals(View.VISIBLE, third.binding.message.getVisibility());
        // No backend is started here, so the refresh fails and the stored list is used.
        TestSupport.waitFor(() -> "Server call failed, loaded from database".equals(ShadowToast.getTextOfLatestToast()));

        ChangeServerActivity fourth = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        assertEquals(4, context.getSharedPreferences("MY_PREF", 0).getInt("COUNT", 0));
        assertEquals(View.GONE, fourth.binding.message.getVisibility());
        // No refresh on this opening, so no loading dialog is ever made.
        assertNull(fourth.loadingDialog);
        assertEquals(Arrays.asList("Japan", "Germany"), fourth.groups);
    }

    @Test
    public void failedRefreshKeepsTheStoredListAndSaysSo() throws Exception {
        store().saveServers(twoServers());
        ChangeServerActivity list = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        // The first opening does not refresh, so only the refresh button below creates a loading
        // dialog.
        assertNull(list.loadingDialog);
        list.binding.changeServerRefreshBtn.performClick();
        TestSupport.waitFor(() -> "Server call failed, loaded from database".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, list.binding.expandableListView.getVisibility());
        assertEquals(2, list.groups.size());
    }

    @Test
    public void unreadableReplyAsksForAManualRefresh() throws Exception {
        // A non-JSON body takes the other failure path, which asks for a manual refresh instead of
        // using the store.
        backend = TestSupport.backend("servers", "<html>maintenance</html>");
        ChangeServerActivity list = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        TestSupport.waitFor(() -> "Server call failed, please refresh it manually".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.loadingDialog.isShowing());
    }

    @Test
    public void errorStatusOnAThirdOpeningWithAnEmptyStoreEndsItsOnlyDialog() throws Exception {
        // No name/body pairs are given, so the folder is empty and /servers answers 404.
        backend = TestSupport.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREF", 0).edit().putInt("COUNT", 2).commit();
        ChangeServerActivity list = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        TestSupport.waitFor(() -> "Server call failed, loaded from database".equals(ShadowToast.getTextOfLatestToast()));
        // Even with nothing stored, the failure path shows no second dialog beyond the loading
        // one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(list.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, list.binding.expandableListView.getVisibility());
    }

    @Test
    public void infoDialogClosesAndBackFinishes() {
        ChangeServerActivity list = Robolectric.buildActivity(ChangeServerActivity.class).setup().get();
        list.binding.changeServerInfoBtn.performClick();
        assertTrue(list.pendingDialog.isShowing());
        ((android.view.ViewGroup) ((android.view.ViewGroup) list.pendingDialog.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second child of the dialog layout's root, reached through
        // android.R.id.content, dismissed it.
        assertFalse(list.pendingDialog.isShowing());
        list.binding.serverBackButton.performClick();
        assertTrue(list.isFinishing());
    }
}
