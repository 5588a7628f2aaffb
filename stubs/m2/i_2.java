// Stand-in for Play billing's product-details query: answers with the offered products of the
// asked type and ids, on the client's handler.
package m2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class i_2 implements Callable<Void> {
    public final BillingClientImpl client;
    public final String type;
    public final List<String> skus;
    public final SkuDetailsResponseListener listener;

    public i_2(BillingClientImpl client, String type, List<String> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // No service is asked, unlike Play billing: the answer is filtered from the client's own
        // offeredSkus list.
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : client.offeredSkus) {
            if (type.equals(details.getType()) && skus.contains(details.b.optString("productId"))) {
                found.add(details);
            }
        }
        client.q.post(() -> listener.a(d_2.g, found));
        return null;
    }
}
