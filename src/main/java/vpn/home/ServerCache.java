package vpn.home;

import java.util.ArrayList;

import http.ConnectionMonitor;
import http.HttpCall;
import http.HttpClient;
import servers.Server;
import storage.ServerStore;
import tasks.TaskRunner;

public final class ServerCache {
    /**
     * Static, so every ServerCache shares it. The callbacks replace the list rather than changing
     * it.
     */
    public static ArrayList<Server> cachedServers = new ArrayList<>();
    public ServerStore serverStore;
    public ConnectionMonitor connectionMonitor;
    public final HttpClient listeners = new HttpClient();
    public TaskRunner requestQueue;
    /**
     * Null when no request is pending. It is cleared after a successful load or the error
     * fallback.
     */
    public HttpCall activeRequest;
}
