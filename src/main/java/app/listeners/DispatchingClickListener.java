/*
 * Handles a click according to kind: 0 finishes the ChangeServerActivity target, and any other
 * value opens SettingsActivity from a HomeFragment target.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnorio.crowvpn.view.activites.ChangeServerActivity;
import com.velnorio.crowvpn.view.activites.SettingsActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that dispatches to a handler based on a fixed target type. */
public final class DispatchingClickListener implements View.OnClickListener {
  public final int kind;
  /**
   * Cast according to kind in onClick, so a target of the wrong class throws ClassCastException.
   */
  public final Object target;

  public DispatchingClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        Activity activity = (ChangeServerActivity) target;
        activity.finish();
        return;
      }
      default: {
        HomeFragment fragment = (HomeFragment) target;
        // The fragment's mContext must already be set; a null value raises Kotlin's
        // UninitializedPropertyAccessException before any activity is started.
        Context context = fragment.mContext;
        if (context == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mContext");
          throw null;
        }
        fragment.startActivity(new Intent(context, SettingsActivity.class));
        return;
      }
    }
  }
}
