// Stand-in for minified helpers from Play services and Material that the app calls: the
// text-appearance styleables and the billing log entries.
package com.google.android.gms.internal.measurement;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.e3_2;

public final class n9 {
    /** Text appearance: text size, then the platform's and the library's line height. */
    public static final int[] P = {android.R.attr.textSize, android.R.attr.lineHeight, com.velnorio.crowvpn.R.attr.lineHeight};
    /** Text view: its text appearance, then the platform's and the library's line height. */
    public static final int[] Q = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.velnorio.crowvpn.R.attr.lineHeight};

    /** A failure entry. */
    public static e3_2 h(int reason, int operation, BillingResult result) {
        return new e3_2(reason, operation, result.a);
    }

    /** Any other entry. */
    public static e3_2 i(int operation) {
        return new e3_2(0, operation, 0);
    }
}
