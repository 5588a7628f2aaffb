package buttons;

import android.content.Intent;
import android.view.View;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

/** Click listener that opens the server list for a HomeFragment target. */
public final class ServerListClickListener implements View.OnClickListener {
  public final int kind;
  public final HomeFragment fragment;

  public ServerListClickListener(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // The picked server comes back to HomeResultListener.
    fragment.homeResultLauncher.launch(new Intent(fragment.requireContext(), ChangeServerActivity.class));
  }
}
