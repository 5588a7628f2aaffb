/*
 * Stores each field of a picked server in the SERVER_PREF preferences under its own server_* key,
 * overwriting the previous choice.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import model.Server;

/**
 * The chosen server, under the server_* keys that the home screen restores.
 */
public final class ServerPreferences {
    public final SharedPreferences prefs;

    public ServerPreferences(Context context) {
        prefs = context.getSharedPreferences("SERVER_PREF", Context.MODE_PRIVATE);
    }

    public void saveServer(Server server) {
        // apply writes to disk in the background and returns at once, while readers of the same
        // preferences in this process already see the new values.
        prefs.edit()
                .putString("server_hostname", server.profileName)
                .putString("server_ip", server.ipAddress)
                .putString("server_ping", server.ping)
                .putLong("server_speed", server.speed)
                .putString("server_country_long", server.countryName)
                .putString("server_country_short", server.countryShort)
                .putString("server_ovpn", server.ovpnConfig)
                .putInt("server_port", server.port)
                .putString("server_protocol", server.protocol)
                .apply();
    }
}
