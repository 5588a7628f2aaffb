/*
 * Parses the app-details JSON and can show two independent dialogs: one when Version beats the
 * installed versionCode, one when Url4 is non-empty. The positive button of each gets the fragment
 * and the whole JSON object, so its listener reads what it needs from there.
 */
package updates;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import org.json.JSONObject;

import vpn.home.CloseDialogListener;
import vpn.home.DismissDialogListener;
import vpn.home.OpenPlayStoreListener;
import vpn.home.OpenUrlListener;

/**
 * Reads the app-details reply: a "Version" newer than the installed one offers the update, and a
 * link under "Url4" is offered to open. Anything unreadable is only logged.
 */
public final class UpdateResponseListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public UpdateResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // requireContext throws if the fragment is no longer attached when the reply arrives;
            // the catch below turns that into a log line.
            Context context = fragment.requireContext();
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // optLong gives 0 for a missing or unreadable Version, so no update dialog appears
            // then. A Version of 12 against an installed 11 shows it.
            if (data.optLong("Version") > installed) {
                new AlertDialog.Builder(context)
                        .setTitle("Update available")
                        .setMessage(data.optString("Message", "A new version of the app is available."))
                        .setPositiveButton("Update", new OpenPlayStoreListener(fragment, data))
                        .setNegativeButton("Later", new CloseDialogListener())
                        .show();
            }
            // This check runs whether or not the update dialog was shown, so both dialogs can be
            // on screen at once.
            if (!data.optString("Url4").isEmpty()) {
                new AlertDialog.Builder(context)
                        .setMessage(data.optString("Url4"))
                        .setPositiveButton("Open", new OpenUrlListener(fragment, data))
                        .setNegativeButton("Close", new DismissDialogListener())
                        .show();
            }
        } catch (Exception e) {
            Log.e("UpdateResponse", "Unreadable app details: " + e);
        }
    }
}
