/*
 * Handles a click according to kind: 0 dismisses the pendingDialog of a ChangeServerActivity, and
 * any other value finishes a SettingsActivity.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.SettingsActivity;

/** Click listener that dispatches to a handler based on a fixed target type. */
public final class DialogClickListener implements View.OnClickListener {
  public final int kind;
  public final AppCompatActivity activity;

  public DialogClickListener(AppCompatActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The activity is cast at click time, so the kind must match the activity's real class or a
    // ClassCastException is thrown.
    switch (kind) {
      case 0:
        ((ChangeServerActivity) activity).pendingDialog.dismiss();
        return;
      default: {
        Activity settings = (SettingsActivity) activity;
        settings.finish();
        return;
      }
    }
  }
}
