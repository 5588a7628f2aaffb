/*
 * Value object for one VPN server, passed between screens as a Parcelable. group is always the
 * country name. It is set in the constructor and not written to the parcel, so a server read back
 * from a parcel regains it from countryName.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server. The list screen groups servers by country.
 */
public final class Server implements Parcelable {
    public final String profileName;
    public final String ipAddress;
    public final String ping;
    public final long speed;
    public final String countryName;
    public final String countryShort;
    public final String ovpnConfig;
    public final int port;
    public final String protocol;
    public final String group;

    public Server(String profileName, String ipAddress, String ping, long speed, String countryName,
                  String countryShort, String ovpnConfig, int port, String protocol) {
        this.profileName = profileName;
        this.ipAddress = ipAddress;
        this.ping = ping;
        this.speed = speed;
        this.countryName = countryName;
        this.countryShort = countryShort;
        this.ovpnConfig = ovpnConfig;
        this.port = port;
        this.protocol = protocol;
        this.group = countryName;
    }

    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            // Reads fields in exactly the order writeToParcel writes them, with speed as a long
            // and port as an int. Changing either method without the other shifts every later
            // field onto the wrong value.
            return new Server(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(),
                    in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the format that createFromParcel reads back, field for field.
        out.writeString(profileName);
        out.writeString(ipAddress);
        out.writeString(ping);
        out.writeLong(speed);
        out.writeString(countryName);
        out.writeString(countryShort);
        out.writeString(ovpnConfig);
        out.writeInt(port);
        out.writeString(protocol);
    }
}
