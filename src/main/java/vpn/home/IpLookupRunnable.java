package vpn.home;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velnorio.crowvpn.R;
import com.velnorio.crowvpn.view.fragments.HomeFragment;

import network.RequestErrorListener;


/**
 * Looks up the public IP again once the home screen is idle, so it shows the address outside the
 * tunnel.
 */
public final class IpLookupRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public IpLookupRunnable(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.requestQueue != null) {
            fragment.requestQueue.add(new JsonObjectRequest(Request.Method.GET, fragment.getString(R.string.ip_lookup_url), null,
                    new HomeResultListener(fragment), new RequestErrorListener(kind)));
        }
    }
}
