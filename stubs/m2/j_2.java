// Stand-in for Play billing's query time-out: tells the listener that the service timed out.
package m2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.d_2;

public final class j_2 implements Runnable {
    public final SkuDetailsResponseListener listener;

    public j_2(int kind, BillingClientImpl client, SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(d_2.i, null);
    }
}
