package permission;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import toasts.ToastUtils;

/**
 * The answer to the system's VPN consent dialog: granted starts the VPN. A refusal or a failed
 * start takes home back from the connecting layout that toggleConnection showed to the idle one.
 */
public final class VpnPermissionCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public VpnPermissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.startVpn();
            if (fragment.isConnected) {
                return;
            }
            ToastUtils.makeError(fragment.requireContext(), "Unable to connect the VPN", Toast.LENGTH_LONG).show();
        } else {
            ToastUtils.makeError(fragment.requireContext(), "VPN permission denied", Toast.LENGTH_LONG).show();
        }
        fragment.setUiState("Connect");
    }
}
