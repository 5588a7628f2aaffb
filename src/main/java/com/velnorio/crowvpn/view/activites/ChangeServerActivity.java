/*
 * Shows servers in an expandable list, grouped by each server's group field, and refreshes them
 * from a remote list. onCreate fills servers from the shared ServerStore cache and builds the view
 * binding. It calls fetchServers when the cache is empty, and also on every third opening counted
 * in preferences. populateGroups renders whatever servers holds at that moment. fetchServers
 * enqueues an OkHttp GET; its ServerListCallback runs on OkHttp's thread, replaces servers there,
 * and posts UI work through uiExecutor. binding and serverRequest must exist before fetchServers
 * runs, and onDestroy cancels the call and dismisses dialogs.
 */
package com.velnorio.crowvpn.view.activites;

import vpn.ServerSelectionCallback;

import adapter.ServerListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DispatchingClickListener;

import binding.ActivityChangeServerBinding;

import clicks.RefreshClickListener;
import clicks.IndexedClickListener;

import toasts.ToastUtils;

import androidx.viewbinding.ViewBindings;
import com.velnorio.crowvpn.R;

import storage.ServerStore;

import executor.TaskExecutor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import prefs.ServerPreferences;

import model.Server;
import model.ServerListParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeServerActivity extends AppCompatActivity {

    
    /**
     * Set in onCreate before any fetch or populateGroups call; both read views from it.
     */
    public ActivityChangeServerBinding binding;

    /**
     * Servers shown in the list.
     */
    public List<Server> servers = new ArrayList<>();
    /**
     * A GET for the server_list_url string, built once in onCreate and reused by every fetch.
     */
    public Request serverRequest;
    /**
     * The most recently enqueued call, kept so onDestroy can cancel it.
     */
    public Call activeCall;
    /**
     * The MY_PREF file, used here only for the COUNT counter of screen openings.
     */
    public SharedPreferences preferences;
    /**
     * Maps each group name to its servers in list order; populateGroups rebuilds it from scratch.
     */
    public HashMap<String, List<Server>> serversByGroup;
    public static final int DEFAULT_FLAG = 0;

    public Dialog pendingDialog;

    
    public ServerPreferences serverPreferences;
    /**
     * Distinct group names, in the order they first appear in servers.
     */
    public ArrayList groups;
    public final OkHttpClient client = new OkHttpClient();
    public final ServerSelectionCallback selectionCallback = new ServerSelectionCallback(this);
    /**
     * The blocking progress dialog during a fetch. A non-null value also tells the COUNT check
     * that onCreate already started a fetch.
     */
    public j2.b_2 loadingDialog;
    public ServerListAdapter serverAdapter;

    /**
     * uiExecutor moves the fetch callback's results off OkHttp's thread; serverStore is the shared
     * cache singleton.
     */
    public TaskExecutor uiExecutor;    public ServerStore serverStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and later use the theme-aware getColor overload; older releases use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.colorPrimary, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        preferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);        uiExecutor = new TaskExecutor();
        Context applicationContext = getApplicationContext();
        ServerStore store;
        // Lazily creates the process-wide ServerStore under the class lock, so concurrent first
        // callers share one instance. It receives the application context, so the static instance
        // does not keep this activity alive.
        synchronized (ServerStore.class) {
            store = ServerStore.instance;
            if (store == null) {
                store = new ServerStore(applicationContext
                        .getApplicationContext());
                ServerStore.instance = store;
            }
        }
        serverStore = store;
        serverPreferences = new ServerPreferences(this);

        View view = getLayoutInflater().inflate(R.layout.activity_change_server, null, false);
        int id;
        LinearLayout banner;
        ImageView infoButton;
        ImageView refreshButton;
        ExpandableListView expandableListView;
        RelativeLayout message;
        ImageView backButton;
        // Each lookup stores its id first, so the exception names the first missing view.
        // appbar_title and toolbar_servers are only checked for presence and are not kept.
        if (ViewBindings.findChildViewById(view, id = R.id.appbar_title) == null
                || (banner = ViewBindings.findChildViewById(view, id = R.id.banner)) == null
                || (infoButton = ViewBindings.findChildViewById(view, id = R.id.change_server_info_btn)) == null
                || (refreshButton = ViewBindings.findChildViewById(view, id = R.id.change_server_refresh_btn)) == null
                || (expandableListView = ViewBindings.findChildViewById(view, id = R.id.expandableListView)) == null
                || (message = ViewBindings.findChildViewById(view, id = R.id.message)) == null
                || (backButton = ViewBindings.findChildViewById(view, id = R.id.server_back_button)) == null
                || ViewBindings.findChildViewById(view, id = R.id.toolbar_servers) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The layout's root must be a RelativeLayout, or this cast throws.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ActivityChangeServerBinding(root, banner, infoButton, refreshButton,
                expandableListView, message, backButton);
        setContentView(root);
        // Starting from the cached list lets the screen fill without waiting for the network.
        servers.addAll(serverStore.getServers());
        // Built before either fetchServers call below; fetchServers passes it to newCall, which
        // fails on null.
        if (serverRequest == null) {
            Request.Builder builder = new Request.Builder().url(getString(R.string.server_list_url));
            builder.get();
            serverRequest = builder.build();
        }

        // With nothing cached there is nothing to pick, so a dialog that neither back nor an
        // outside touch can dismiss blocks the screen while the list loads.
        if (servers.isEmpty()) {

            j2.b_2.c_2 builder = new j2.b_2.c_2(this);

            builder.d = 100;
            builder.b = -1;
            builder.e = "Loading...";
            builder.c = Color.DKGRAY;

            loadingDialog = new j2.b_2(builder);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            fetchServers();
        }
        binding.serverBackButton.setOnClickListener(new DispatchingClickListener(this, 0));
        binding.changeServerInfoBtn.
                        setOnClickListener(new IndexedClickListener(this, 1));

        binding.changeServerRefreshBtn.setOnClickListener(new RefreshClickListener(this, 1));
        
        // Ad setup and loading are wrapped, so any exception they throw is only logged and the
        // rest of onCreate still runs.
        try {
            BaseAdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(requestBuilder);

            binding.banner.addView(adView);
            adView.loadAd(adRequest);

        } catch (Exception e) {
            Log.e("ChangeServer", "loadAdmobException " + e.getLocalizedMessage());
        }
        // Renders the cached list, which is empty at this point when the cache was empty.
        populateGroups();

        // Counts openings: the first stores 1, and each later one adds 1 and refetches when the
        // new count divides by 3. A stored 1 gives 2 (no fetch), then 3 (fetch), 4, 5, then 6
        // (fetch).
        if (preferences.contains("COUNT")) {
            int count = preferences.getInt("COUNT", 1) + 1;
            // An empty store has already started the fetch and its dialog above.
            if (count % 3 == 0 && loadingDialog == null) {
                binding.message.setVisibility(View.VISIBLE);

                j2.b_2.c_2 builder = new j2.b_2.c_2(this);

                builder.d = 100;
                builder.b = -1;
                builder.e = "Loading...";
                builder.c = Color.DKGRAY;

                loadingDialog = new j2.b_2(builder);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();

                fetchServers();
            } else {
                binding.message.setVisibility(View.GONE);
            }
            // Saved in both branches, so openings that skip the fetch still advance the count.
            preferences.edit().putInt("COUNT", count).apply();
        } else {
            preferences.edit().putInt("COUNT", 1).apply();
            binding.message.setVisibility(View.GONE);
        }
    }

    /**
     * Groups the servers and shows them in the expandable list.
     */
    public final void populateGroups() {
        groups = new ArrayList();
        serversByGroup = new HashMap();
        // Works in two passes: it first collects the distinct groups, then scans all servers once
        // per group. With groups A, B, A this gives [A, B], with A mapped to the first and third
        // servers and B to the second.
        for (int i = 0; i < servers.size(); i++) {
            if (!groups.contains(((Server) servers.get(i)).group)) {
                groups.add(((Server) servers.get(i)).group);
            }
        }
        int i = 0;
        while (i < groups.size()) {
            List serverList = new ArrayList();
            int j = 0;
            while (j < servers.size()) {
                if (((Server) servers.get(j)).group.equals(groups.get(i))) {
                    serverList.add(servers.get(j));
                }
                j++;
            }
            serversByGroup.put((String) groups.get(i), serverList);
            i++;
        }
        // Every call installs a new adapter and a new expand listener.
        ExpandableListAdapter serverListAdapter = serverAdapter = new ServerListAdapter(this, groups, serversByGroup, selectionCallback);
        binding.expandableListView.setAdapter(serverListAdapter);
        binding.expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Tracks the one open group, so expanding another group collapses it; the value is -1
            // before any expand.
            public int expandedGroup = -1;

            public void onGroupExpand(int groupPosition) {
                int previousGroup = expandedGroup;
                if (groupPosition != previousGroup) {
                    binding.expandableListView.collapseGroup(previousGroup);
                }
                expandedGroup = groupPosition;
            }
        });
    }

    /**
     * Requests the server list, hiding the list until it arrives.
     */
    public final void fetchServers() {
        // INVISIBLE hides the list but keeps its space in the layout.
        binding.expandableListView.setVisibility(View.INVISIBLE);
        Request request = serverRequest;
        OkHttpClient httpClient = client;
        httpClient.getClass();
        Intrinsics.checkNotNullParameter(request, "request");
        // The call runs asynchronously, and its result arrives on an OkHttp thread through
        // ServerListCallback.
        Call call = httpClient.newCall(request);
        activeCall = call;
        call.enqueue(new ServerListCallback());
    }

    /**
     * Handles the reply of fetchServers on OkHttp's thread.
     */
    public final class ServerListCallback implements Callback {
        public final ChangeServerActivity owner = ChangeServerActivity.this;

            /**
             * e is ignored; it is null when onResponse routes a non-2xx status here. Only this
             * callback is handed to the posted runnable.
             */
            public final void onFailure(Call call, IOException e) {
                uiExecutor.execute(new ServerCallFailedRunnable(this));
            }

            public final void onResponse(Call call, Response response) {
                int code = response.code();
                // Only 2xx responses are parsed; any other status is handled as a failed call.
                if (200 <= code && code <= 299) {
                    try {
                        // servers is replaced here, on OkHttp's thread, and the same list is
                        // passed to the UI runnable.
                        ArrayList serversList = ServerListParser.parse(response);
                        servers = serversList;
                        uiExecutor.execute(new ServerListUpdateRunnable(this, serversList));
                    } catch (Exception ignored) {

                        // A parse failure closes the loading dialog and asks the user to refresh
                        // manually, on the main thread.
                        uiExecutor.execute(() -> {
                        if (loadingDialog != null
                                && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.makeText(ChangeServerActivity.this,
                                "Server call failed, please refresh it manually",
                                Toast.LENGTH_SHORT).show();
                        });
                    }
                } else {
                    // The body is never read, so closing it releases the response before the
                    // failure path runs.
                    response.close();
                    onFailure(call, null);
                }
            }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops the in-flight request; OkHttp reports a cancelled call that had not
        // finished through onFailure.
        Call call = activeCall;
        if (call != null) {
            call.cancel();
            activeCall = null;
        }
        // Any dialog still showing is dismissed, so none outlives the destroyed activity's window.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
