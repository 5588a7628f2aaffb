// Stand-in for Play billing's result: a is the response code, b the debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public int a;
    public String b;

    public BillingResult() {
    }

    public BillingResult(int code, String message) {
        a = code;
        b = message;
    }
}
