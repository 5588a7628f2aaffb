/*
 * Keeps the last fetched server list in one SQLite table whose columns mirror Server's fields.
 * saveServers swaps the whole table inside one transaction, and getServers reads it back in
 * insertion order. instance is a static slot for a shared helper that this class never assigns.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Server;

/**
 * The last server list fetched, kept in SQLite so the screens have servers when the network fails.
 */
public final class ServerStore extends SQLiteOpenHelper {
    public static ServerStore instance;

    public ServerStore(Context context) {
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order must match the indexes getServers reads, 0 for hostname through 8 for
        // protocol, because the query selects all columns.
        db.execSQL("CREATE TABLE servers (hostname TEXT, ip TEXT, ping TEXT, speed INTEGER, country_long TEXT,"
                + " country_short TEXT, ovpn TEXT, port INTEGER, protocol TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Server> getServers() {
        ArrayList<Server> servers = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order, which saveServers keeps equal to the
        // order of the list it was given. The try block closes the cursor.
        try (Cursor c = getReadableDatabase().query("servers", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                servers.add(new Server(c.getString(0), c.getString(1), c.getString(2), c.getLong(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getInt(7), c.getString(8)));
            }
        }
        return servers;
    }

    /** Replaces the stored list. */
    public void saveServers(List<Server> servers) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction. If an insert throws,
            // endTransaction runs without the success mark and rolls back, so the old list stays.
            // An empty input leaves the table empty.
            db.delete("servers", null, null);
            for (Server server : servers) {
                ContentValues values = new ContentValues();
                values.put("hostname", server.profileName);
                values.put("ip", server.ipAddress);
                values.put("ping", server.ping);
                values.put("speed", server.speed);
                values.put("country_long", server.countryName);
                values.put("country_short", server.countryShort);
                values.put("ovpn", server.ovpnConfig);
                values.put("port", server.port);
                values.put("protocol", server.protocol);
                db.insert("servers", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
