/*
 * Its Builder offers no settings, unlike the SDK's AdRequest.Builder.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, which no registry serves. It carries nothing: the
 * stand-in InterstitialAd answers every request the same way.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
