/*
 * Decides what a tap on the connect button does from three HomeFragment flags. When idle with a
 * server selected it connects, when idle without one it opens the server picker, and otherwise it
 * shows an error toast saying why.
 */
package vpn.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velnorio.crowvpn.R;
import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import toasts.ToastUtils;

public final class ConnectButtonClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ConnectButtonClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = homeFragment;

        if (!fragment.isConnected && fragment.isServerSelected && !fragment.isAutoConnecting) {
            fragment.onConnectClick();
        } else if (!fragment.isServerSelected && !fragment.isConnected && !fragment.isAutoConnecting) {
            Context context = fragment.mContext;

            Intent intent = new Intent(context, ChangeServerActivity.class);
            // The picker is launched through homeResultLauncher so its result comes back to the
            // fragment's registered callback.
            fragment.homeResultLauncher.launch(intent);
        } else {
            Context context;
            String message;

            // Reached only while connected or auto-connecting. Any connected state asks to
            // disconnect first, whether or not a server is selected; auto-connecting without a
            // connection gets its own message.
            if (fragment.isConnected && !fragment.isServerSelected) {
                context = fragment.mContext;
                message = fragment.getResources().getString(R.string.disconnect_first);
            } else if (!fragment.isConnected && fragment.isAutoConnecting) {
                context = fragment.mContext;
                message = fragment.getResources().getString(R.string.autoconnect_first_text);
            } else if (!fragment.isConnected) {
                context = fragment.mContext;
                message = "Unable to connect the VPN";
            } else {
                context = fragment.mContext;
                message = fragment.getResources().getString(R.string.disconnect_first);
            }

            Toast customErrorToast = ToastUtils.makeError(context, message, Toast.LENGTH_LONG);
            customErrorToast.show();
        }
    }
}
