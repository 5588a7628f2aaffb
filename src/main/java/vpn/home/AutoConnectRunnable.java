/*
 * Finishes an auto-connect search on the main thread. It picks a random server from
 * ServerCache.cachedServers, shows it on the home screen and starts the connection. When the cache
 * is empty, it resets the screen to disconnected with an error toast instead.
 */
package vpn.home;

import android.widget.Toast;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import flags.FlagResolver;

import java.util.Random;

import model.Server;

import toasts.ToastUtils;


/**
 * Ends the auto-connect lookup on the main thread: connects to a random server of
 * ServerCache.cachedServers, or goes back to idle when there is none.
 */
public final class AutoConnectRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public AutoConnectRunnable(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returns early when the fragment or its binding is null, so a search that ends after the
        // home view is gone touches no views.
        if (fragment == null || fragment.binding == null) {
            return;
        }
        if (ServerCache.cachedServers.isEmpty()) {
            fragment.updateVpnState("DISCONNECTED");
            ToastUtils.makeError(fragment.requireContext(), "No server found", Toast.LENGTH_LONG).show();
            return;
        }
        // nextInt(size) yields an index from 0 to size-1: with 3 cached servers it picks 0, 1 or
        // 2, and with 1 server it always picks 0.
        Server server = ServerCache.cachedServers.get(new Random().nextInt(ServerCache.cachedServers.size()));
        fragment.globalServer = server;
        fragment.binding.serverFlagName.setText(server.countryName);
        fragment.binding.serverFlagDes.setText(server.ipAddress);
        fragment.binding.serverFlagImage.setImageResource(FlagResolver.getFlagResource(server.countryName));
        fragment.isServerSelected = true;
        fragment.isAutoConnecting = false;
        fragment.toggleConnection();
    }
}
