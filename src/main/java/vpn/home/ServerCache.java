/*
 * Shared server-loading state: the static cachedServers list, which ServerLoadCallback and
 * FinishLoadRunnable replace, plus the store, HTTP client, task runner and in-flight call.
 */
package vpn.home;

import java.util.ArrayList;

import model.Server;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import storage.ServerStore;
import tasks.TaskRunner;

public final class ServerCache {
    public static ArrayList<Server> cachedServers = new ArrayList<>();
    public ServerStore serverStore;
    public final OkHttpClient client = new OkHttpClient();
    public TaskRunner requestQueue;
    public Call activeRequest;
    public Request request;
}
