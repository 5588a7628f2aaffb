// Stand-in for the VPN engine's control point: the running service and its engine process.
package vpncore;

import de.blinkt.openvpn.core.OpenVPNService;

public final class VpnControl {
    public static OpenVPNService service;
    public static EngineProcess process;

    /** The engine's running process; destroying it stops the connection clock. */
    public static final class EngineProcess {
        public boolean alive = true;

        public void destroy() {
            alive = false;
        }
    }
}
