/*
 * Unlike the SDK's LoadAdError, it does not extend AdError and holds only a message.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load error, which no registry serves: the reason an ad did not load.
 */
public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
