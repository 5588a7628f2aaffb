/*
 * Drives the VPN client's home screen. It binds the layout, queues a public-IP lookup and an
 * app-details request, and restores or saves the chosen server. It turns taps and local
 * connection-state broadcasts into starting or stopping the VPN. onAttach must run first, because
 * nearly every method reads mContext and throws without it; onCreate then builds the server
 * preferences. A connect tap goes through onConnectClick to either an interstitial or
 * toggleConnection, which asks for VPN consent or calls startVpn. Broadcasts arrive at the
 * receiver, which calls updateVpnState and setUiState; these keep isConnected, the PERMIT
 * preference and the visible buttons in step.
 */
package com.velnorio.crowvpn.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import buttons.ServerListClickListener;

import clicks.DisconnectClickListener;
import clicks.IndexedClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.measurement.x5_2;

import contracts.StartActivityContract;

import databinding.FragmentHomeBinding;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import flags.FlagResolver;

import vpn.home.AppDetailsRequest;
import vpn.home.ConnectButtonClickListener;
import vpn.home.DisconnectVpnListener;
import vpn.home.HomeResultListener;
import vpn.home.IpLookupRunnable;
import vpn.home.NoOpDialogListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.AutoConnectClickListener;
import app.listeners.DispatchingClickListener;

import model.Server;

import network.RequestErrorListener;

import permission.VpnPermissionCallback;

import prefs.ServerPreferences;

import toasts.ToastUtils;

import tracking.AdTracker;

import updates.UpdateResponseListener;

import vpn.VpnStarter;

import vpncore.LogFileHandler;
import vpncore.VpnControl;

/**
 * Holds one home screen's view binding, connection flags and chosen server. Lifecycle callbacks
 * and the local broadcast receiver run on the main thread and share these fields without locking.
 */
public final class HomeFragment extends Fragment {

    /**
     * Set in onAttach. Every method that reads it throws an uninitialized-property error if the
     * fragment is not attached yet, so nothing here may run before onAttach.
     */
    public Context mContext;

    /**
     * Static handle on the fragment whose view is live; it is assigned in onCreateView and cleared
     * in onDestroyView.
     */
    public static HomeFragment instance;
    /**
     * Assigned in onCreateView from the "MY_PREF" file. While it is still null, the PERMIT checks
     * in onViewCreated and onConnectClick treat it as no permit.
     */
    public SharedPreferences preferences;
    /**
     * The server to connect to. It is restored from ServerPreferences in onResume when null,
     * written back in onStop, and read by startVpn and by setUiState("Connected") for the shown
     * address.
     */
    public Server globalServer;
    /**
     * Holds a loaded interstitial, or null when none is ready; onConnectClick shows it only when
     * it is non-null and PERMIT exists.
     */
    public InterstitialAd interstitialAd;
    public String publicIp = "0.0.0.0";
    /**
     * isConnected selects the start or stop branch in toggleConnection; isAutoConnecting is set in
     * startVpn and cleared on disconnect.
     */
    public boolean isConnected, isAutoConnecting;
    /**
     * Null between onDestroyView and the next onCreateView. Most readers wrap it in checkNotNull,
     * so a call in that gap throws a NullPointerException.
     */
    public FragmentHomeBinding binding;
    /**
     * One Volley queue per view, created in onCreateView and stopped in onDestroyView; the IP
     * lookup and the app-details request both go through it.
     */
    public RequestQueue requestQueue;
    /**
     * Registered in onResume and unregistered in onPause.
     */
    public final BroadcastReceiver vpnStatusReceiver;
    /**
     * Created in onCreate; onCreateView and toggleConnection require it to be non-null before they
     * read connectivity.
     */
    public x5_2 permissionHelper;
    public boolean isServerSelected;
    /**
     * Both are registered in the constructor. vpnPermissionLauncher carries the system VPN consent
     * intent from toggleConnection, and its result goes to VpnPermissionCallback.
     */
    public final ActivityResultLauncher<Intent> homeResultLauncher, vpnPermissionLauncher;
    /**
     * Built in onCreate from mContext; it wraps the preferences that hold the last chosen server
     * under the "server_" keys.
     */
    public ServerPreferences sharedPreference;

    /**
     * Looks up each required child view in turn and builds the binding only if all of them exist.
     * It then starts the public-IP lookup, the banner and the app-details request, and returns the
     * root without waiting for any of them.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates through the fragment's own getLayoutInflater rather than the inflater argument.
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = getLayoutInflater().inflate(com.velnorio.crowvpn.R.layout.fragment_home_new, container, false);
        // missingId always holds the id being looked up, so the exception after the chain names the
        // first missing view.
        int missingId = com.velnorio.crowvpn.R.id.after_connection_detail_block;
        // Twenty-three ids are checked in a fixed order. Eight of them
        // (after_connection_detail_block, after_connection_text2, connect_button_icon,
        // main_toolbar, quickConnectText, server_flag_change, server_flag_extend,
        // subscription_button) are only tested for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.after_connection_detail_block) != null) {
            missingId = com.velnorio.crowvpn.R.id.after_connection_text2;
            if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.after_connection_text2) != null) {
                missingId = com.velnorio.crowvpn.R.id.autoconnect_button;
                ConstraintLayout autoconnectButton = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.autoconnect_button);
                if (autoconnectButton != null) {
                    missingId = com.velnorio.crowvpn.R.id.banner;
                    LinearLayout banner = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.banner);
                    if (banner != null) {
                        missingId = com.velnorio.crowvpn.R.id.connect_button_icon;
                        if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.connect_button_icon) != null) {
                            missingId = com.velnorio.crowvpn.R.id.connect_button_text;
                            TextView connectButtonText = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.connect_button_text);
                            if (connectButtonText != null) {
                                missingId = com.velnorio.crowvpn.R.id.connection_button_block;
                                ConstraintLayout connectionButtonBlock = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.connection_button_block);
                                if (connectionButtonBlock != null) {
                                    missingId = com.velnorio.crowvpn.R.id.connection_ip;
                                    TextView connectionIp = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.connection_ip);
                                    if (connectionIp != null) {
                                        missingId = com.velnorio.crowvpn.R.id.connection_text_status;
                                        TextView connectionTextStatus = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.connection_text_status);
                                        if (connectionTextStatus != null) {
                                            missingId = com.velnorio.crowvpn.R.id.disconnect_button;
                                            ConstraintLayout disconnectButton = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.disconnect_button);
                                            if (disconnectButton != null) {
                                                missingId = com.velnorio.crowvpn.R.id.main_toolbar;
                                                if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.main_toolbar) != null) {
                                                    missingId = com.velnorio.crowvpn.R.id.purchaseProText;
                                                    TextView purchaseProText = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.purchaseProText);
                                                    if (purchaseProText != null) {
                                                        missingId = com.velnorio.crowvpn.R.id.quickConnectText;
                                                        if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.quickConnectText) != null) {
                                                            missingId = com.velnorio.crowvpn.R.id.server_flag_change;
                                                            if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_flag_change) != null) {
                                                                missingId = com.velnorio.crowvpn.R.id.server_flag_des;
                                                                TextView serverFlagDes = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_flag_des);
                                                                if (serverFlagDes != null) {
                                                                    missingId = com.velnorio.crowvpn.R.id.server_flag_extend;
                                                                    if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_flag_extend) != null) {
                                                                        missingId = com.velnorio.crowvpn.R.id.server_flag_image;
                                                                        ImageView serverFlagImage = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_flag_image);
                                                                        if (serverFlagImage != null) {
                                                                            missingId = com.velnorio.crowvpn.R.id.server_flag_name;
                                                                            TextView serverFlagName = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_flag_name);
                                                                            if (serverFlagName != null) {
                                                                                missingId = com.velnorio.crowvpn.R.id.server_selection_block;
                                                                                ConstraintLayout serverSelectionBlock = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.server_selection_block);
                                                                                if (serverSelectionBlock != null) {
                                                                                    missingId = com.velnorio.crowvpn.R.id.start_background;
                                                                                    ImageView startBackground = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.start_background);
                                                                                    if (startBackground != null) {
                                                                                        missingId = com.velnorio.crowvpn.R.id.subscription_button;
                                                                                        if (ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.subscription_button) != null) {
                                                                                            missingId = com.velnorio.crowvpn.R.id.subscription_icon;
                                                                                            ImageView subscriptionIcon = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.subscription_icon);
                                                                                            if (subscriptionIcon != null) {
                                                                                                missingId = com.velnorio.crowvpn.R.id.vpn_connection_time;
                                                                                                TextView vpnConnectionTime = ViewBindings.findChildViewById(rootView, com.velnorio.crowvpn.R.id.vpn_connection_time);
                                                                                                if (vpnConnectionTime != null) {
                                                                                                    // The binding keeps the root, cast to
                                                                                                    // RelativeLayout, and fifteen child views; the cast
                                                                                                    // throws ClassCastException if the layout's root is
                                                                                                    // another type.
                                                                                                    this.binding = new FragmentHomeBinding((RelativeLayout) rootView, autoconnectButton, banner, connectButtonText, connectionButtonBlock, connectionIp, connectionTextStatus, disconnectButton, purchaseProText, serverFlagDes, serverFlagImage, serverFlagName, serverSelectionBlock, startBackground, subscriptionIcon, vpnConnectionTime);
                                                                                                    connectionIp.setText(this.publicIp);
                                                                                                    Context context = this.mContext;
                                                                                                    if (context == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The queue lives as long as this view and is
                                                                                                    // stopped in onDestroyView.
                                                                                                    this.requestQueue = Volley.newRequestQueue(context);
                                                                                                    // Published only after the binding exists, so the
                                                                                                    // static reference never points at a fragment whose
                                                                                                    // view lookups failed.
                                                                                                    instance = this;
                                                                                                    try {
                                                                                                        Intrinsics.checkNotNull(this.permissionHelper);
                                                                                                        // The lookup is queued only when the active network
                                                                                                        // is connected or connecting. When offline, publicIp
                                                                                                        // stays as it is and no retry is scheduled here.
                                                                                                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                                                                                                        boolean online = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
                                                                                                        if (online) {
                                                                                                            // The response goes to HomeResultListener.
                                                                                                            JsonObjectRequest httpRequest = new JsonObjectRequest(Request.Method.GET, getString(com.velnorio.crowvpn.R.string.ip_lookup_url), null, new HomeResultListener(this), new RequestErrorListener(7));
                                                                                                            RequestQueue requestQueue = this.requestQueue;
                                                                                                            if (requestQueue != null) {
                                                                                                                requestQueue.add(httpRequest);
                                                                                                            }
                                                                                                        }
                                                                                                    } catch (Exception e) {
                                                                                                        // The log entry carries only its tag; the stack
                                                                                                        // trace printed above holds the cause.
                                                                                                        e.printStackTrace();
                                                                                                        Log.e("GetPublicIPException", String.valueOf(Unit.INSTANCE));
                                                                                                    }
                                                                                                    // "PERMIT" is read from this
                                                                                                    // file in onViewCreated and onConnectClick, which
                                                                                                    // run after this assignment.
                                                                                                    this.preferences = requireActivity().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
                                                                                                    try {
                                                                                                        // Wrapped so that an ad failure, such as
                                                                                                        // requireContext throwing on a detached fragment,
                                                                                                        // does not stop the view from being returned.
                                                                                                        loadBanner();
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                        Log.w("LoadBannerHomeException", String.valueOf(Unit.INSTANCE));
                                                                                                    }
                                                                                                    try {
                                                                                                        // Queues the app-details request, whose response
                                                                                                        // goes to UpdateResponseListener. Like the steps
                                                                                                        // above, a failure is logged and view creation
                                                                                                        // continues.
                                                                                                        AppDetailsRequest appDetailsRequest = new AppDetailsRequest(context, new UpdateResponseListener(this), new AdTracker());
                                                                                                        RequestQueue requestQueue = this.requestQueue;
                                                                                                        if (requestQueue != null) {
                                                                                                            requestQueue.add(appDetailsRequest);
                                                                                                        }
                                                                                                    } catch (Exception e) {
                                                                                                        e.printStackTrace();
                                                                                                        Log.e("UpdateException", String.valueOf(Unit.INSTANCE));
                                                                                                    }
                                                                                                    FragmentHomeBinding fragmentHomeBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(fragmentHomeBinding);
                                                                                                    return fragmentHomeBinding.root;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; missingId holds its id.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // The message names the view by its full resource name, for example
        // "com.velnorio.crowvpn:id/connection_ip" when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Dropped so the destroyed view tree is not kept alive; any later reader hits its
        // checkNotNull until onCreateView builds a new binding.
        this.binding = null;
        // The view's request queue and the static reference end with the view.
        this.requestQueue.stop();
        // Compared before clearing, so a newer fragment that has already set instance keeps it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        // Unregisters the same receiver object that onResume registered. Broadcasts sent while the
        // fragment is paused are missed, and nothing in onResume re-reads the connection state.
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        BroadcastReceiver broadcastReceiver = this.vpnStatusReceiver;
        Intrinsics.checkNotNull(broadcastReceiver);
        // Unregister the status receiver from the local broadcast manager
        manager.unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        BroadcastReceiver broadcastReceiver = this.vpnStatusReceiver;
        Intrinsics.checkNotNull(broadcastReceiver);
        // Matches only the "connectionState" action. Because it is registered with
        // LocalBroadcastManager, only broadcasts sent inside this process arrive.
        IntentFilter intentFilter = new IntentFilter("connectionState");
        // Register the status receiver for connection state broadcasts
        manager.registerReceiver(broadcastReceiver, intentFilter);
        // A server held in memory wins. Preferences are read only when none is held, for example
        // on the first resume after the fragment is recreated.
        if (this.globalServer == null) {
            ServerPreferences serverPreferences = this.sharedPreference;
            if (serverPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                throw null;
            }
            // The "server_ip" key alone decides whether a saved server exists; any other missing
            // key falls back to the defaults passed below.
            boolean hasSavedServer = serverPreferences.prefs.contains("server_ip");
            Intrinsics.checkNotNullExpressionValue(hasSavedServer, "sharedPreference.isPrefsHasServer");
            if (hasSavedServer) {
                SharedPreferences sharedPreferences = serverPreferences.prefs;
                this.globalServer = new Server(sharedPreferences.getString("server_hostname", "Japan"),
                        sharedPreferences.getString("server_ip", "x.x.x.x"),
                        sharedPreferences.getString("server_ping", "10ms"),
                        sharedPreferences.getLong("server_speed", 10L),
                        sharedPreferences.getString("server_country_long", "Japan"),
                        sharedPreferences.getString("server_country_short", "Japan"),
                        sharedPreferences.getString("server_ovpn", "null"),
                        sharedPreferences.getInt("server_port", 402),
                        sharedPreferences.getString("server_protocol", "UDP"));
                FragmentHomeBinding fragmentHomeBinding = this.binding;
                Intrinsics.checkNotNull(fragmentHomeBinding);
                TextView serverFlagName = fragmentHomeBinding.serverFlagName;
                Server server = this.globalServer;
                if (server == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalServer");
                    throw null;
                }
                // Flag, name and address come from the restored server. connection_ip shows the
                // server address here even before any connection; setUiState("Connect") later puts
                // publicIp back.
                serverFlagName.setText(server.countryName);
                Log.e("serverFlagName3", " " + server.countryName);
                TextView serverFlagDes = fragmentHomeBinding.serverFlagDes;
                serverFlagDes.setText(server.ipAddress);
                TextView connectionIp = fragmentHomeBinding.connectionIp;
                connectionIp.setText(server.ipAddress);
                ImageView serverFlagImage = fragmentHomeBinding.serverFlagImage;
                serverFlagImage.setImageResource(FlagResolver.getFlagResource(server.countryName));
                // isServerSelected is set on this restore path, never in the placeholder branch.
                this.isServerSelected = true;
            } else {
                // With nothing saved, placeholder strings and the "unknown" flag are shown and
                // globalServer stays null. Until a server is set, startVpn ends in its
                // logged-exception branch.
                FragmentHomeBinding fragmentHomeBinding = this.binding;
                Intrinsics.checkNotNull(fragmentHomeBinding);
                fragmentHomeBinding.serverFlagName.setText(getResources().getString(com.velnorio.crowvpn.R.string.country_name));
                Log.e("serverFlagName4", " " + getResources().getString(com.velnorio.crowvpn.R.string.country_name));
                fragmentHomeBinding.serverFlagDes.setText(getResources().getString(com.velnorio.crowvpn.R.string.IP_address));
                fragmentHomeBinding.serverFlagImage.setImageResource(FlagResolver.getFlagResource("unknown"));
            }
        }
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        // Only a held server is saved; with none, the stored one is left untouched.
        if (this.globalServer != null) {
            ServerPreferences serverPreferences = this.sharedPreference;
            if (serverPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                throw null;
            }
            Server server = this.globalServer;
            if (server == null) {
                Intrinsics.throwUninitializedPropertyAccessException("globalServer");
                throw null;
            }
            // Saving on every stop lets onResume rebuild the same server after the fragment is
            // recreated.
            serverPreferences.saveServer(server);
        }
        super.onStop();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Passes the static value held by OpenVPNService through updateVpnState, which ignores
        // null and unrecognised strings. The DISCONNECTED branch resets that value to an empty
        // string, so a later view replays nothing.
        updateVpnState(OpenVPNService.S);
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        File vpnLogDir = context.getCacheDir();
        // Start the background thread that writes the VPN log into the cache directory
        // Each view creation ends the previous log writer thread, starts another and replaces the
        // handler stored in VpnStatus.
        if (VpnStatus.mHandlerThread != null) {
            // quitSafely lets messages already due on the old thread finish before it ends, so
            // pending log writes are handled rather than dropped.
            VpnStatus.mHandlerThread.quitSafely();
        }
        VpnStatus.mHandlerThread = new HandlerThread("LogFileWriter", 1);
        VpnStatus.mHandlerThread.start();
        VpnStatus.mLogFileHandler = new LogFileHandler(VpnStatus.mHandlerThread.getLooper());
        // The message carries the cache directory to the writer's handler, which processes it on
        // the writer thread rather than the main thread.
        Message message = VpnStatus.mLogFileHandler.obtainMessage(102, vpnLogDir);
        VpnStatus.mLogFileHandler.sendMessage(message);
        FragmentHomeBinding fragmentHomeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentHomeBinding);
        // Each listener receives this fragment, so a click acts on the fields as they are at click
        // time, not as they are now.
        fragmentHomeBinding.autoconnectButton.setOnClickListener(new AutoConnectClickListener(this, 1));
        fragmentHomeBinding.serverSelectionBlock.setOnClickListener(new ServerListClickListener(this, 2));
        fragmentHomeBinding.connectionButtonBlock.setOnClickListener(new ConnectButtonClickListener(this));
        fragmentHomeBinding.disconnectButton.setOnClickListener(new DisconnectClickListener(this, 1));
        fragmentHomeBinding.subscriptionIcon.setOnClickListener(new DispatchingClickListener(this, 1));
        fragmentHomeBinding.purchaseProText.setOnClickListener(new IndexedClickListener(this, 3));
        // The interstitial is preloaded only while disconnected and only once PERMIT exists, which
        // setUiState writes on the first Connected state. Before that, a connect tap never shows
        // an ad.
        if (!isConnected) {
            SharedPreferences sharedPreferences = this.preferences;
            if (!(sharedPreferences != null && sharedPreferences.contains("PERMIT"))) {
                return;
            }
            loadInterstitial();
        }
    }

    /**
     * Confirmation dialog: "yes" runs DisconnectVpnListener and "no" does nothing.
     */
    public final void showDisconnectDialog() {
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        String message = context.getString(com.velnorio.crowvpn.R.string.connection_close_confirm);
        alertDialogBuilder.setMessage(message);
        String positiveText = context.getString(com.velnorio.crowvpn.R.string.yes);
        DisconnectVpnListener disconnectVpnListener = new DisconnectVpnListener(this);
        alertDialogBuilder.setPositiveButton(positiveText, disconnectVpnListener);
        String negativeText = context.getString(com.velnorio.crowvpn.R.string.no);
        NoOpDialogListener noOpDialogListener = new NoOpDialogListener();
        alertDialogBuilder.setNegativeButton(negativeText, noOpDialogListener);
        // Nothing is stopped unless the positive button is pressed; dismissing the dialog leaves
        // the connection as it is.
        alertDialogBuilder.create().show();
    }

    /**
     * Creates a fresh AdView on each call and appends it to the banner layout. It is called once
     * per onCreateView, and the old layout goes away with the old view.
     */
    public final void loadBanner() {
        FragmentHomeBinding fragmentHomeBinding = this.binding;
        Intrinsics.checkNotNull(fragmentHomeBinding);
        LinearLayout linearLayout = fragmentHomeBinding.banner;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding!!.banner");
        BaseAdView adView = new AdView(requireContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Built from an empty builder, so no extras or targeting are added to the request.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        linearLayout.addView(adView);
        adView.loadAd(adRequest);
    }

    /**
     * Load failure only clears interstitialAd, so the next tap toggles the connection at once. A
     * successful load only stores the ad; nothing is shown here.
     */
    public final void loadInterstitial() {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The load is asynchronous. The callbacks below run later and write interstitialAd on this
        // fragment, whether or not its view still exists.
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, "p0");
                super.onAdFailedToLoad(loadAdError);
                HomeFragment fragment = HomeFragment.this;
                // Clearing here is what lets setUiState("Connect") try again, because it reloads
                // only when the field is null.
                fragment.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                Intrinsics.checkNotNullParameter(ad, "p0");
                super.onAdLoaded(ad);
                HomeFragment fragment = HomeFragment.this;
                fragment.interstitialAd = ad;
                // The full-screen callback is attached as soon as the ad is stored, since
                // onConnectClick may show whatever ad this field holds on the next tap.
                ad.setFullScreenContentCallback(new InterstitialContentCallback(fragment));
            }
        });
    }

    /**
     * Starts the VPN when isConnected is false and stops it when it is true. Start success returns
     * with no toast. Start failure and stop failure each return after an error toast. Being
     * offline, or a successful stop, ends in the single toast shown at the bottom.
     */
    public final void toggleConnection() {
        boolean connected = this.isConnected;
        // Stays null only on paths that return before the final show.
        Toast toast = null;
        if (!connected) {
            Intrinsics.checkNotNull(this.permissionHelper);
            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // The condition reduces to "online"; when offline, execution falls through to the "No
            // Internet Connection" toast.
            if ((activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) ? false : true) {
                try {
                    // VpnService.prepare returns an intent while this app does not yet hold VPN
                    // rights, and null once it does. Only the null case starts the VPN at once.
                    Intent consentIntent = VpnService.prepare(requireContext());
                    if (consentIntent != null) {
                        // While consent is pending, the result goes to VpnPermissionCallback and
                        // nothing is started here.
                        this.vpnPermissionLauncher.launch(consentIntent);
                    } else {
                        startVpn();
                        // startVpn only logs its failures; one leaves isConnected false.
                        if (!this.isConnected) {
                            // Turning the logged failure into an exception routes it to the catch
                            // below, which shows the "Unable to connect" toast.
                            throw new IllegalStateException("The VPN did not start");
                        }
                    }
                    // setUiState has no effect for "Connecting". The visible change is the button
                    // swap below, which happens even while the consent dialog is still open.
                    setUiState("Connecting");
                    FragmentHomeBinding fragmentHomeBinding = this.binding;
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.disconnectButton.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.autoconnectButton.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("StartVpnException", String.valueOf(Unit.INSTANCE));
                    // Whether the consent launch or startVpn threw, the buttons keep their idle
                    // layout, because the swap above was skipped.
                    ToastUtils.makeError(requireContext(), "Unable to connect the VPN", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Offline: no start is tried and isConnected stays false.
            toast = ToastUtils.make(context, "No Internet Connection", Toast.LENGTH_LONG);
        } else {
            // The toast is shown only if every stop step succeeded. If the service or process
            // throws, isConnected stays true and an error toast says so.
            boolean disconnected = false;
            try {
                // The service is notified before the process is destroyed. Both are static fields
                // on VpnControl, and if either is null the NullPointerException lands in the catch
                // and its error toast.
                VpnControl.service.notifyStopped();
                VpnControl.process.destroy();
                // setUiState("Connect") restores the idle layout before the flags are cleared.
                // Because the flags come after the service calls, a throw in those calls leaves
                // them true.
                setUiState("Connect");
                this.isConnected = false;
                this.isAutoConnecting = false;
                disconnected = true;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.makeError(requireContext(), "Unable to disconnect the VPN", Toast.LENGTH_LONG).show();
            }
            if (!disconnected) {
                return;
            }
            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            Typeface typeface = ToastUtils.typeface;
            toast = ToastUtils.makeWithIcon(context, "Disconnect Successfully", AppCompatResources.getDrawable(context, com.velnorio.crowvpn.R.drawable.ic_check_white_24dp), ContextCompat.getColor(context, com.velnorio.crowvpn.R.color.successColor), ContextCompat.getColor(context, com.velnorio.crowvpn.R.color.defaultTextColor), Toast.LENGTH_LONG);
        }
        // Shows either the offline toast or the disconnect-success toast, each built in its own
        // branch above.
        toast.show();
    }

    /**
     * Maps a state string, from the broadcast or from the static value replayed in onViewCreated,
     * onto the status text, button text and background. Null and unlisted strings change nothing,
     * and only CONNECTED and DISCONNECTED touch isConnected.
     */
    public final void updateVpnState(String state) {
        if (state != null) {
            FragmentHomeBinding fragmentHomeBinding = this.binding;
            // A switch on a String compares with equals, so case matters: "connected" in lower
            // case matches nothing.
            switch (state) {
                case "RECONNECTING":
                    setUiState("Connecting");
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.connectionTextStatus.setText("Reconnecting..");
                    fragmentHomeBinding.connectButtonText.setText("Reconnecting..");
                    fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg_orange);
                    return;
                // Changes only the status line; the button text and background stay as the
                // previous state left them.
                case "NONETWORK":
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.connectionTextStatus.setText("No network connection");
                    return;
                case "AUTH":
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.connectionTextStatus.setText("Authenticating server");
                    fragmentHomeBinding.connectButtonText.setText("Authenticating..");
                    fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg_orange);
                    return;
                case "WAIT":
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.connectionTextStatus.setText("Waiting for server connection");
                    fragmentHomeBinding.connectButtonText.setText("Connecting..");
                    fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg_orange);
                    return;
                case "CONNECTED":
                    // Set before setUiState, which writes PERMIT and swaps in the disconnect
                    // button. A tap after this takes the stop branch of toggleConnection.
                    this.isConnected = true;
                    setUiState("Connected");
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.connectionTextStatus.setText("Connected");
                    fragmentHomeBinding.connectButtonText.setText("Connected");
                    fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg);
                    // DISCONNECTED uses INVISIBLE, so the timer keeps its layout space.
                    fragmentHomeBinding.vpnConnectionTime.setVisibility(View.VISIBLE);
                    return;
                case "DISCONNECTED":
                    // Runs first, restoring the idle layout, the delayed IP runnable and the ad
                    // reload before the flags are cleared.
                    setUiState("Connect");
                    this.isConnected = false;
                    this.isAutoConnecting = false;
                    // Clearing the static value means a view created later passes an empty string
                    // to updateVpnState, which it ignores.
                    OpenVPNService.S = "";
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.vpnConnectionTime.setVisibility(View.INVISIBLE);
                    fragmentHomeBinding.connectionTextStatus.setText("Disconnected");
                    return;
            }
        }
    }

    /**
     * Starts the VPN with the saved config and profile name of globalServer, then shows the orange
     * connecting look. IOException and RemoteException are only printed, and other exceptions are
     * logged. None is rethrown: after a failure the flags and texts stay as they were, and callers
     * read the failure from isConnected, which stays false.
     */
    public final void startVpn() {
        Throwable e;
        try {
            try {
                try {
                    Server server = this.globalServer;
                    // Both null checks on globalServer throw an unchecked uninitialized-property
                    // error, which the outermost catch logs.
                    if (server == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("globalServer");
                        throw null;
                    }
                    // The config text and the profile name both come from the same server object
                    // and are handed together to VpnStarter.start.
                    String config = server.ovpnConfig;
                    Context context = requireContext();
                    Server server2 = this.globalServer;
                    if (server2 != null) {
                        // If this call throws, none of the lines after it run, so the connecting
                        // look and both flags are set only after a start call that returned.
                        VpnStarter.start(context, config, server2.profileName);
                        FragmentHomeBinding fragmentHomeBinding = this.binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding);
                        fragmentHomeBinding.connectionTextStatus.setText(" Connecting...");
                        fragmentHomeBinding.connectButtonText.setText("Connecting..");
                        fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg_orange);
                        // isConnected turns true here, before any CONNECTED broadcast, so the
                        // check in toggleConnection passes as soon as this returns; a later
                        // DISCONNECTED broadcast resets it.
                        this.isConnected = true;
                        this.isAutoConnecting = true;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("globalServer");
                    throw null;
                } catch (IOException e2) {
                    e = e2;
                    e.printStackTrace();
                }
            } catch (RemoteException e3) {
                e = e3;
                e.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            Log.w("startVPNIPException", String.valueOf(Unit.INSTANCE));
        }
    }

    /**
     * Only "Connect" and "Connected" change anything; the other listed strings are matched and
     * then ignored, as is any string not listed. The switch compares hash codes first and then
     * confirms with equals, because two different strings can share a hash.
     */
    public final void setUiState(String state) {
        FragmentHomeBinding fragmentHomeBinding = this.binding;
        switch (state.hashCode()) {
            case -1678962486:
                if (state.equals("Connect")) {
                    try {
                        Intrinsics.checkNotNull(fragmentHomeBinding);
                        // Back to the idle layout: the disconnect button is GONE, the
                        // autoconnect button is VISIBLE, START appears on a red background,
                        // and the public IP is shown.
                        fragmentHomeBinding.disconnectButton.setVisibility(View.GONE);
                        fragmentHomeBinding.autoconnectButton.setVisibility(View.VISIBLE);
                        fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg_red);
                        fragmentHomeBinding.connectButtonText.setText("START");
                        fragmentHomeBinding.connectionIp.setText(this.publicIp);
                        new Handler(Looper.getMainLooper()).postDelayed(new IpLookupRunnable(this, 3), 1000L);
                        // An interstitial is requested only if none is held, so a ready ad is not
                        // replaced.
                        if (this.interstitialAd == null) {
                            loadInterstitial();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("onDisconnectDone", String.valueOf(Unit.INSTANCE));
                        return;
                    }
                }
                return;
            case -1622513875:
                state.equals("invalidDevice");
                return;
            case 336650556:
                state.equals("loading");
                return;
            case 1217813208:
                state.equals("Connecting");
                return;
            case 1318837616:
                state.equals("authenticationCheck");
                return;
            case 1424757481:
                if (state.equals("Connected")) {
                    // PERMIT is written once a connection succeeds; from then on onViewCreated
                    // preloads interstitials and onConnectClick may show one. apply writes to disk
                    // asynchronously, but contains sees the new key at once.
                    SharedPreferences sharedPreferences = this.preferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (editor != null) {
                            SharedPreferences.Editor permitEditor = editor.putString("PERMIT", "YES");
                            if (permitEditor != null) {
                                permitEditor.apply();
                            }
                        }
                    }
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.startBackground.setImageResource(com.velnorio.crowvpn.R.drawable.ic_connect_button_bg);
                    fragmentHomeBinding.disconnectButton.setVisibility(View.VISIBLE);
                    fragmentHomeBinding.autoconnectButton.setVisibility(View.GONE);
                    // A null globalServer throws inside the try, and the catch falls back to
                    // showing publicIp.
                    try {
                        TextView textView = fragmentHomeBinding.connectionIp;
                        Server server = this.globalServer;
                        if (server != null) {
                            textView.setText(server.ipAddress);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("globalServer");
                            throw null;
                        }
                    } catch (Exception unused) {
                        fragmentHomeBinding.connectionIp.setText(this.publicIp);
                        return;
                    }
                }
                return;
            case 1800897953:
                state.equals("tryDifferentServer");
                return;
            default:
                return;
        }
    }

    /**
     * Registers both result launchers and builds the status receiver in the constructor, because
     * registerForActivityResult must be called before the fragment is created.
     */
    public HomeFragment() {
        // A separate instance of the same listener type also receives the IP lookup response in
        // onCreateView.
        HomeResultListener homeResultListener = new HomeResultListener(this);
        StartActivityContract homeResultContract = new StartActivityContract();
        this.homeResultLauncher = registerForActivityResult(homeResultContract, homeResultListener);
        VpnPermissionCallback vpnPermissionCallback = new VpnPermissionCallback(this);
        StartActivityContract vpnPermissionContract = new StartActivityContract();
        this.vpnPermissionLauncher = registerForActivityResult(vpnPermissionContract, vpnPermissionCallback);
        // Built in the constructor, so it exists before onResume registers it.
        this.vpnStatusReceiver = new BroadcastReceiver() {

            @Override // android.content.BroadcastReceiver
            public final void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // The state update and the duration update sit in separate try blocks, so a
                // failing state update still lets the timer text change, and the reverse.
                try {
                    HomeFragment.this.updateVpnState(intent.getStringExtra("state"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String stringExtra = intent.getStringExtra("duration");
                    intent.getStringExtra("lastPacketReceive");
                    intent.getStringExtra("byteIn");
                    intent.getStringExtra("byteOut");
                    // A broadcast without a duration extra resets the timer text to 00:00:00.
                    String duration = stringExtra == null ? "00:00:00" : stringExtra;
                    FragmentHomeBinding fragmentHomeBinding = HomeFragment.this.binding;
                    Intrinsics.checkNotNull(fragmentHomeBinding);
                    fragmentHomeBinding.vpnConnectionTime.setText(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored here because onAttach runs before onCreate, which needs the context to build
        // ServerPreferences.
        this.mContext = context;
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new VpnControl();
        new OpenVPNService();
        // Created here so that the non-null checks in onCreateView and toggleConnection pass.
        this.permissionHelper = new x5_2();
        Context context = this.mContext;
        if (context != null) {
            this.sharedPreference = new ServerPreferences(context);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    /**
     * Chooses between showing the interstitial and toggling at once. Worked case: on first run
     * PERMIT is absent, so the tap goes straight to toggleConnection even if an ad is loaded. Once
     * a Connected state has written PERMIT and an ad is loaded, the tap shows the ad and
     * toggleConnection is not called here.
     */
    public final void onConnectClick() {
        SharedPreferences sharedPreferences = this.preferences;
        if (!(sharedPreferences != null && sharedPreferences.contains("PERMIT")) || this.interstitialAd == null) {
            toggleConnection();
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.show(requireActivity());
    }
}
