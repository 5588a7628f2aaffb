/*
 * On a dialog click, opens the Url4 link from the JSON in an ACTION_VIEW activity started by the
 * fragment.
 */
package vpn.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import org.json.JSONObject;

public final class OpenUrlListener implements DialogInterface.OnClickListener {
    public final JSONObject data;
    public final HomeFragment fragment;

    public OpenUrlListener(HomeFragment fragment, JSONObject data) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject data = this.data;
            HomeFragment fragment = this.fragment;

            // A missing Url4 raises the checked JSONException, which sneakyThrow rethrows
            // unchanged.
            String url = data.getString("Url4");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            fragment.startActivity(intent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable leaves unchanged without a
        // throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
