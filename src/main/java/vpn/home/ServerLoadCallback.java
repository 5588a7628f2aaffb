package vpn.home;

import android.os.Handler;
import android.os.Looper;

import model.ServerListParser;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import storage.ServerStore;

public final class ServerLoadCallback implements Callback {

    public final ServerCache repository;

    public ServerLoadCallback(ServerCache repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ServerCache repository = this.repository;
        int statusCode = response.code();
        // Only 2xx codes are read. Other codes, and a list that cannot be read or saved, take
        // onFailure's fallback to the saved servers.
        boolean isSuccess = 200 <= statusCode && statusCode < 300;
        if (isSuccess) {
            try {
                // The cache is replaced before saving; after a save failure the fallback below
                // replaces it again with the saved servers.
                ServerCache.cachedServers = ServerListParser.parse(response);
                ServerStore serverStore = repository.serverStore;
                serverStore.saveServers(ServerCache.cachedServers);
                Call activeRequest = repository.activeRequest;
                if (activeRequest != null) {
                    activeRequest.cancel();
                    repository.activeRequest = null;
                }
                HomeFragment fragment = HomeFragment.instance;
                // The UI refresh is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new AutoConnectRunnable(fragment, 3));
                return;
            } catch (Exception e) {
                // Falls through to the fallback below.
            }
        }
        response.close();
        onFailure(call, null);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ServerCache repository = this.repository;
        // Loading saved servers and refreshing the UI are handed to requestQueue through
        // FinishLoadRunnable.
        repository.requestQueue.execute(new FinishLoadRunnable(this));
    }
}
