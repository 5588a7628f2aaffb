/*
 * Applies a freshly received server list to the owning ChangeServerActivity. It rebuilds the
 * groups, passes the servers to the adapter, closes the loading dialog and shows the list.
 */
package com.velnorio.crowvpn.view.activites;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ServerListUpdateRunnable implements Runnable {
        public final ChangeServerActivity.ServerListCallback outer;
        /**
         * Kept as the ArrayList passed in, without copying, and handed to the adapter as is.
         */
        public final List servers;

        public ServerListUpdateRunnable(ChangeServerActivity.ServerListCallback outer, ArrayList servers) {
            this.outer = outer;
            this.servers = servers;
        }

        @Override
        public final void run() {
            // The groups are rebuilt before the adapter gets the new servers.
            this.outer.owner.populateGroups();
            this.outer.owner.serverAdapter.updateServers(this.servers);
            if (this.outer.owner.loadingDialog != null && this.outer.owner.loadingDialog.isShowing()) {
                this.outer.owner.loadingDialog.dismiss();
            }

            // The list is revealed last, after the dialog is gone and the adapter holds the new
            // data.
            this.outer.owner.binding.expandableListView.setVisibility(View.VISIBLE);
        }
    }
