package clicks;

import android.view.View;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

/** Click listener that asks a HomeFragment target to confirm the disconnection. */
public final class DisconnectClickListener implements View.OnClickListener {
  public final int kind;
  public final HomeFragment fragment;

  public DisconnectClickListener(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.showDisconnectDialog();
  }
}
