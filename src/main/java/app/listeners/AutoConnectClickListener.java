package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnorio.crowvpn.R;
import com.velnorio.crowvpn.view.activites.PremiumActivity;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentHomeBinding;

import storage.LocalStorage;

import util.ToastUtils;

import vpn.home.ServerCache;
import vpn.home.ServerLoadCallback;

import w8.r_2;
import w8.t_2;

/** Click listener that dispatches to a handler based on a fixed target type. */
public final class AutoConnectClickListener implements View.OnClickListener {
  /**
   * 0 finishes a PremiumActivity target. Any other value starts the random-server search on a
   * HomeFragment target.
   */
  public final int kind;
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
        // While a search is running, another tap only shows a toast, so it does not start a second
        // lookup.
        if (fragment.isAutoConnecting) {
          Context context = fragment.mContext;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
          }
          ToastUtils.makeText(context, fragment.q().getString(R.string.autoconnect_first_text), 1).show();
        } else {
          // Set before the request is built, so taps during the lookup reach the toast branch.
          // Nothing in this listener clears it.
          fragment.isAutoConnecting = true;
          FragmentHomeBinding binding = fragment.binding;
          binding.serverName.setText("Finding Random Server..");
          FragmentHomeBinding statusBinding = fragment.binding;
          statusBinding.connectionStatus.setText("Searching..");
          FragmentHomeBinding buttonBinding = fragment.binding;
          buttonBinding.connectButton.setImageResource(R.drawable.ic_connect_button_bg_orange);
          // The shared static server list is emptied before a new lookup starts.
          ServerCache.servers.clear();
          ServerCache cache = new ServerCache();
          Context context = fragment.k();
          LocalStorage storage;
          // Lazily create the shared storage singleton.
          synchronized (LocalStorage.class) {
            if (LocalStorage.instance == null) {
              LocalStorage.instance = new LocalStorage(context.getApplicationContext());
            }
            storage = LocalStorage.instance;
          }
          cache.storage = storage;
          cache.parser = new q2.a_2();
          if (cache.request == null) {
            t_2.a_2 builder = new t_2.a_2();
            builder.d();
            cache.request = builder.a();
          }
          r_2 client = cache.client;
          t_2 request = cache.request;
          a9.e call = new a9.e(client, request, false);
          // The call is stored on the cache before it is started. The callback receives the cache,
          // so the call is reachable from there.
          cache.call = call;
          call.d(new ServerLoadCallback(cache));
        }
        return;
      }
    }
  }
}
