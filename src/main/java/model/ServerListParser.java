package model;

import java.io.IOException;
import java.util.ArrayList;


import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListParser {
    /**
     * Reads the server list reply: a JSON array of servers with the keys hostname, ip, ping, speed,
     * country_long, country_short, ovpn, port and protocol.
     */
    public static ArrayList<Server> parse(Response response) throws IOException, JSONException {
        JSONArray array = new JSONArray(response.body().string());
        ArrayList<Server> servers = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            servers.add(new Server(o.getString("hostname"), o.getString("ip"), o.optString("ping"), o.optLong("speed"),
                    o.getString("country_long"), o.optString("country_short"), o.getString("ovpn"), o.optInt("port"),
                    o.optString("protocol")));
        }
        return servers;
    }
}
