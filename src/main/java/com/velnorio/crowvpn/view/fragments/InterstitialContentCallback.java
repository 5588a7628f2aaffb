package com.velnorio.crowvpn.view.fragments;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * When the shown interstitial closes, the held ad is used up and the connection toggles in place
 * of the tap that showed it.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final HomeFragment fragment;

    public InterstitialContentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        fragment.interstitialAd = null;
        fragment.toggleConnection();
    }
}
