/*
 * Receives the subscription details. When result.a is 0 and at least one entry came back, it makes
 * the premium screen's subscribe button start the purchase of the first entry. In every other
 * case, including a null list, it only logs result.a.
 */
package billing;

import android.util.Log;

import app.listeners.PurchaseClickListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velnorio.crowvpn.view.activites.PremiumActivity;

import java.util.List;

/**
 * Gives the subscribe button the purchase of the first subscription found.
 */
public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final PremiumActivity activity;

    public SkuDetailsHandler(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BillingResult result, List<SkuDetails> details) {
        if (result.a == 0 && details != null && !details.isEmpty()) {
            activity.binding.subscribeButton1.setOnClickListener(new PurchaseClickListener(activity, details.get(0)));
        } else {
            // Nothing is set on the button here, so it keeps whatever listener it had before.
            Log.d("SUBSCRIPTION", "No subscription details: " + result.a);
        }
    }
}
