/*
 * Fallback run by ServerLoadCallback.onFailure: it reloads cachedServers from the saved servers,
 * posts AutoConnectRunnable to the main thread, and cancels and clears any in-flight request.
 */
package vpn.home;

import android.os.Handler;
import android.os.Looper;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import okhttp3.Call;

public final class FinishLoadRunnable implements Runnable {
    public final ServerLoadCallback source;

    public FinishLoadRunnable(ServerLoadCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        ServerLoadCallback callback = source;
        ServerCache.cachedServers = callback.repository.serverStore.getServers();
        HomeFragment fragment = HomeFragment.instance;
        // Posted to the main looper so the fragment is touched on the UI thread.
        new Handler(Looper.getMainLooper()).post(new AutoConnectRunnable(fragment, 3));
        ServerCache cache = callback.repository;
        Call activeRequest = cache.activeRequest;
        if (activeRequest != null) {
            activeRequest.cancel();
            cache.activeRequest = null;
        }
    }
}
