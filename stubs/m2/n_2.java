// Stand-in for Play billing's result delivery: hands a purchase result to the purchases listener.
package m2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

public final class n_2 implements Runnable {
    public final BillingClientImpl client;
    public final BillingResult result;

    public n_2(int kind, BillingClientImpl client, BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.purchasesListener.a(result, null);
    }
}
