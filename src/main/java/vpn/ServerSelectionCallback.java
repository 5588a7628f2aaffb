package vpn;

import android.app.Activity;
import android.content.Intent;

import model.Server;

/**
 * Returns the server picked on the list screen to its caller.
 */
public final class ServerSelectionCallback {
    public final Activity activity;

    public ServerSelectionCallback(Activity activity) {
        this.activity = activity;
    }

    public void select(Server server) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("serverextra", server));
        activity.finish();
    }
}
