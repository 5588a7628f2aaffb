/*
 * Restores the server list screen of the owning ChangeServerActivity after a failed server call,
 * then tells the user that the list came from the database.
 */
package com.velnorio.crowvpn.view.activites;

import android.view.View;
import android.widget.Toast;

import toasts.ToastUtils;

public final class ServerCallFailedRunnable implements Runnable {

        public final ChangeServerActivity.ServerListCallback outer;

        public ServerCallFailedRunnable(ChangeServerActivity.ServerListCallback outer) {
            this.outer = outer;
        }

        @Override
        public final void run() {
            outer.owner.binding.expandableListView.setVisibility(View.VISIBLE);
            // The null and isShowing checks let this run safely whether or not the loading dialog
            // was ever shown.
            if (outer.owner.loadingDialog != null && outer.owner.loadingDialog.isShowing()) {
                outer.owner.loadingDialog.dismiss();

            }

            ToastUtils.makeText(outer.owner, "Server call failed, loaded from database", Toast.LENGTH_SHORT).show();
        }
    }
