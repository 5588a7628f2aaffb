// Stand-in for Play billing's purchase parameters.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.g4_2;

import java.util.ArrayList;

/**
 * Purchase parameters as bare public fields; ProductDetailsParams is empty here, unlike Play
 * billing's, which is built with product details.
 */
public final class BillingFlowParams {
    public boolean a, g;
    public String b, c;
    public SubscriptionUpdateParams d;
    public g4_2 e;
    public ArrayList<SkuDetails> f;

    public static final class SubscriptionUpdateParams {
        public String a, b;
        public int c, d;
    }

    public static final class ProductDetailsParams {
    }
}
