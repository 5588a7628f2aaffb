package vpn.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

import org.json.JSONObject;

public final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    public final JSONObject data;
    public final HomeFragment fragment;

    public OpenPlayStoreListener(HomeFragment fragment, JSONObject data) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject data = this.data;
            HomeFragment fragment = this.fragment;

            // "Url2" holds a package name, appended to both store links below.
            String appPackage = data.getString("Url2");
            try {
                // Attempt to open Play Store with the app's package name
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If Play Store is not available, open in a browser with a web link
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                // An exception from this fallback is not caught here. It leaves through
                // sneakyThrow.
                fragment.startActivity(intent);
            }
        } catch (Throwable thrown) {
            // JSONException from getString is rethrown unchanged, as unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape undeclared. This method never returns
        // normally.
        throw (T) thrown;
    }
}
