package vpn.home;

import android.content.DialogInterface;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import vpncore.VpnControl;

public final class DisconnectVpnListener implements DialogInterface.OnClickListener {

    public final HomeFragment homeFragment;

    public DisconnectVpnListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeFragment fragment = homeFragment;

        try {
            // Stop VPN connection using VpnControl
            VpnControl.service.notifyStopped();
            // If stopVpn or destroy throws, the button text and both flags stay unchanged.
            VpnControl.process.destroy();

            // Update UI to show "Connect" state
            fragment.setUiState("Connect");

            // Update state of the fragment to reflect disconnection
            fragment.isConnected = false;
            // Both flags are cleared so the connect button can start a new connection.
            fragment.isAutoConnecting = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
