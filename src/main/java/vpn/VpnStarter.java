package vpn;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.IOException;

public final class VpnStarter {
    /**
     * Starts the VPN service with a server's OpenVPN config; an empty config is refused.
     */
    public static void start(Context context, String config, String profileName) throws IOException, RemoteException {
        if (config == null || config.trim().isEmpty()) {
            throw new IOException("No VPN config for " + profileName);
        }
        context.startService(new Intent(context, OpenVPNService.class)
                .putExtra("config", config)
                .putExtra("profileName", profileName));
    }
}
