package vpn.home;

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
        // Expects a JSONObject whose "query" field holds the IP address.
        JSONObject response = (JSONObject) result;
        HomeFragment fragment = homeFragment;
        try {
            HomeFragment homeFragment1 = fragment;
            String string = response.getString("query");
            // If "query" is missing, getString throws before this, so ipAddress keeps its old
            // value. All exceptions are only printed.
            homeFragment1.publicIp = string;
            FragmentHomeBinding fragmentHomeBinding = fragment.binding;
            fragmentHomeBinding.connectionIp.setText(fragment.publicIp);
            Log.e("FETCH IP ", "SUCCESS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult result2 = (ActivityResult) result;
        HomeFragment homeFragment = this.homeFragment;
        // -1 is Activity.RESULT_OK. Any other result leaves the selection unchanged.
        if (result2.getResultCode() == -1) {
            Intent data = result2.getData();
            // The chosen Server arrives under the "serverextra" extra.
            Server selectedServer = (Server) data.getParcelableExtra("serverextra");
            homeFragment.globalServer = selectedServer;
            FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
            fragmentHomeBinding.serverFlagName.setText(selectedServer.countryName);
            Log.e("serverFlagName1", " " + selectedServer.countryName);
            FragmentHomeBinding fragmentHomeBinding2 = homeFragment.binding;
            fragmentHomeBinding2.serverFlagDes.setText(selectedServer.ipAddress);
            FragmentHomeBinding fragmentHomeBinding3 = homeFragment.binding;
            Server server = homeFragment.globalServer;
            // The flag image is looked up from the server's countryName.
            int flagResource = FlagResolver.getFlagResource(server.countryName);
            ImageView imageView = fragmentHomeBinding3.serverFlagImage;
            imageView.setImageResource(flagResource);
            // Set last, so it becomes true only if every UI update above succeeded.
            homeFragment.isServerSelected = true;
        }
    }
}
