// Stand-in for Play billing's product-details listener.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(BillingResult result, List<SkuDetails> details);
}
