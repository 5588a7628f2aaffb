/*
 * Serves two HomeFragment callbacks. As a Volley listener it shows the public IP from the
 * response's query field; as an activity result callback it stores the server chosen in the
 * picker, shows its name, address and flag, and marks a server as selected.
 */
package vpn.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import databinding.FragmentHomeBinding;
import flags.FlagResolver;
import model.Server;

import org.json.JSONObject;

public final class HomeResultListener implements Response.Listener, ActivityResultCallback {

    public final HomeFragment homeFragment;

    public HomeResultListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onResponse(Object result) {
        // The cast sits outside the try, so a result that is not a JSONObject throws
        // ClassCastException to the caller.
        JSONObject response = (JSONObject) result;
        HomeFragment fragment = homeFragment;
        try {
            String publicIp = response.getString("query");
            // If "query" is missing, getString throws before this, so publicIp keeps its old
            // value. All exceptions are only printed.
            fragment.publicIp = publicIp;
            FragmentHomeBinding fragmentHomeBinding = fragment.binding;
            fragmentHomeBinding.connectionIp.setText(fragment.publicIp);
            Log.e("FETCH IP ", "SUCCESS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        HomeFragment homeFragment = this.homeFragment;
        // A result other than RESULT_OK leaves the selection unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // With RESULT_OK the intent must carry a Server under serverextra; a null intent or
            // missing extra throws when its fields are read, as nothing here catches it.
            Intent data = activityResult.getData();
            Server selectedServer = (Server) data.getParcelableExtra("serverextra");
            homeFragment.globalServer = selectedServer;
            FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
            fragmentHomeBinding.serverFlagName.setText(selectedServer.countryName);
            Log.e("serverFlagName1", " " + selectedServer.countryName);
            fragmentHomeBinding.serverFlagDes.setText(selectedServer.ipAddress);
            // Reads back the server just stored, the same object as selectedServer.
            Server server = homeFragment.globalServer;
            // The flag image is looked up from the server's countryName.
            int flagResource = FlagResolver.getFlagResource(server.countryName);
            ImageView serverFlagImage = fragmentHomeBinding.serverFlagImage;
            serverFlagImage.setImageResource(flagResource);
            // Set last, so the flag stays false if any step above throws.
            homeFragment.isServerSelected = true;
        }
    }
}
