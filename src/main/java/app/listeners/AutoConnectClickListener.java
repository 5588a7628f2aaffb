/*
 * Handles a click according to the kind given at construction. Kind 0 closes the PremiumActivity
 * target. Any other kind treats the target as a HomeFragment and starts an automatic server
 * search. That search checks the fragment's isAutoConnecting flag, updates three views through its
 * binding and clears the static ServerCache.cachedServers list. It then gives a fresh ServerCache
 * the shared ServerStore and a new TaskRunner, and enqueues an OkHttp GET for the server list URL
 * with a ServerLoadCallback that holds the cache.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnorio.crowvpn.R;
import com.velnorio.crowvpn.view.activites.PremiumActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentHomeBinding;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import storage.ServerStore;

import tasks.TaskRunner;

import toasts.ToastUtils;

import vpn.home.ServerCache;
import vpn.home.ServerLoadCallback;


/** Click listener that dispatches to a handler based on a fixed target type. */
public final class AutoConnectClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick: 0 finishes PremiumActivity, and every other value runs the
   * HomeFragment auto-connect path.
   */
  public final int kind;
  /**
   * Cast at click time to PremiumActivity or HomeFragment according to kind, so a target of the
   * wrong class throws ClassCastException.
   */
  public final Object target;

  public AutoConnectClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        Activity activity = (PremiumActivity) target;
        activity.finish();
        return;
      }
      default: {
        HomeFragment fragment = (HomeFragment) target;
        // While a search is flagged as running, only a toast is shown, so repeated taps do not
        // start overlapping requests; this listener sets the flag but never clears it.
        if (fragment.isAutoConnecting) {
          Context context = fragment.mContext;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          ToastUtils.makeText(context, fragment.getResources().getString(R.string.autoconnect_first_text), 1).show();
        } else {
          fragment.isAutoConnecting = true;
          FragmentHomeBinding binding = fragment.binding;
          binding.serverFlagName.setText("Finding Random Server..");
          FragmentHomeBinding statusBinding = fragment.binding;
          statusBinding.connectionTextStatus.setText("Searching..");
          FragmentHomeBinding buttonBinding = fragment.binding;
          buttonBinding.startBackground.setImageResource(R.drawable.ic_connect_button_bg_orange);
          // The static list is emptied before each new load begins.
          ServerCache.cachedServers.clear();
          ServerCache cache = new ServerCache();
          Context context = fragment.requireContext();
          ServerStore storage;
          // Lazily create the shared storage singleton.
          synchronized (ServerStore.class) {
            if (ServerStore.instance == null) {
              ServerStore.instance = new ServerStore(context.getApplicationContext());
            }
            storage = ServerStore.instance;
          }
          cache.serverStore = storage;
          cache.requestQueue = new TaskRunner();
          // The request is built from the server_list_url string resource only when the cache does
          // not already hold one.
          if (cache.request == null) {
            Request.Builder builder = new Request.Builder().url(context.getString(R.string.server_list_url));
            builder.get();
            cache.request = builder.build();
          }
          OkHttpClient client = cache.client;
          Request request = cache.request;
          Call call = client.newCall(request);
          cache.activeRequest = call;
          // enqueue runs the call asynchronously, and its outcome reaches the cache through
          // ServerLoadCallback; the Call is kept in activeRequest.
          call.enqueue(new ServerLoadCallback(cache));
        }
        return;
      }
    }
  }
}
