// Stand-in for the app's Play billing purchases listener: it logs each result it is handed.
package androidx.activity;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class e {
    public void a(BillingResult result, List<?> purchases) {
        Log.d("BillingClient", "Purchases updated: " + result.a + " " + result.b);
    }
}
