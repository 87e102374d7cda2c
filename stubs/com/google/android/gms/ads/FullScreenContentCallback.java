package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's full-screen content callback, which no registry serves: what happens
 * to an ad shown over the app.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
