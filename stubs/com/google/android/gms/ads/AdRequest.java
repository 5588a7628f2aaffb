// Stand-in for the Mobile Ads SDK (not on this host): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
