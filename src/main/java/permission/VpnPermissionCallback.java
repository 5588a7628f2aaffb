package permission;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import toasts.ToastUtils;

/**
 * The answer to the system's VPN consent dialog: granted starts the VPN.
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
        } else {
            ToastUtils.makeError(fragment.requireContext(), "VPN permission denied", Toast.LENGTH_LONG).show();
        }
    }
}
