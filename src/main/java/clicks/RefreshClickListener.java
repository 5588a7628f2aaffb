package clicks;

import android.graphics.Color;
import android.view.View;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;

/** Click listener that refreshes the server list of a ChangeServerActivity target. */
public final class RefreshClickListener implements View.OnClickListener {
  public final int kind;
  public final ChangeServerActivity activity;

  public RefreshClickListener(ChangeServerActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The loading dialog stays up until the fetch closes it.
    j2.b_2.c_2 builder = new j2.b_2.c_2(activity);
    builder.d = 100;
    builder.b = -1;
    builder.e = "Loading...";
    builder.c = Color.DKGRAY;
    activity.loadingDialog = new j2.b_2(builder);
    activity.loadingDialog.setCancelable(false);
    activity.loadingDialog.show();
    activity.fetchServers();
  }
}
