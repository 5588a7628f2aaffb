// Stand-in for Play billing's fixed results, by the response codes Play billing documents.
package com.android.billingclient.api;

/**
 * Each constant is one shared, mutable BillingResult, so a change to its a or b shows everywhere
 * it is used. Codes repeat: c and d are both 5, and five results are -2, so only the message tells
 * those apart.
 */
public final class d_2 {
    public static final BillingResult b = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult c = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult d = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult e = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult f = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult g = new BillingResult(0, "");
    public static final BillingResult h = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult i = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult j = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult k = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult l = new BillingResult(-2, "Client does not support offer_id_token.");
    public static final BillingResult m = new BillingResult(-2, "Client does not support ProductDetails.");
}
