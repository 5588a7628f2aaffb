// Stand-in for Play billing's buy-intent request with extra parameters: refused like l_2.
package m2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

public final class k_2 extends l_2 {
    public final int apiVersion;
    public final Bundle extras;

    public k_2(BillingClientImpl client, int apiVersion, String productId, String skuType, BillingFlowParams params,
               Bundle extras) {
        super(client, productId, skuType);
        this.apiVersion = apiVersion;
        this.extras = extras;
    }
}
