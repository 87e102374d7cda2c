/*
 * Holds only a message, unlike the SDK's AdError, which also carries a code and a domain.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad error, which no registry serves: the reason an ad was not shown.
 */
public final class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
