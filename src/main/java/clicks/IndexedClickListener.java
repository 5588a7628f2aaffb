package clicks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.DialogClickListener;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.PremiumActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

/** Click listener that dispatches to a handler based on a fixed target type. */
public final class IndexedClickListener implements View.OnClickListener {
  /**
   * 1 shows the server list's info dialog on a ChangeServerActivity target. Any other value opens
   * the premium screen from a HomeFragment target.
   */
  public final int kind;
  public final Object target;

  public IndexedClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 1: {
        ChangeServerActivity activity = (ChangeServerActivity) target;
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("Open a country and tap a server to use it. The list is refreshed every third"
            + " visit, or now with the refresh button.");
        Button close = new Button(activity);
        close.setText("OK");
        // Kept in pendingDialog so that the close button and onDestroy can dismiss it.
        close.setOnClickListener(new DialogClickListener(activity, 0));
        content.addView(text);
        content.addView(close);
        dialog.setContentView(content);
        activity.pendingDialog = dialog;
        dialog.show();
        return;
      }
      default: {
        HomeFragment fragment = (HomeFragment) target;
        fragment.startActivity(new Intent(fragment.requireContext(), PremiumActivity.class));
        return;
      }
    }
  }
}
