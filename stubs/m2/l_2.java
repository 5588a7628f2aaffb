// Stand-in for Play billing's buy-intent request. There is no Play Store to ask, so the answer is
// always "billing unavailable" and no purchase is made.
package m2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public class l_2 implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final String productId, skuType;

    public l_2(BillingClientImpl client, String productId, String skuType) {
        this.client = client;
        this.productId = productId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", d_2.b.a);
        answer.putString("DEBUG_MESSAGE", d_2.b.b);
        return answer;
    }
}
