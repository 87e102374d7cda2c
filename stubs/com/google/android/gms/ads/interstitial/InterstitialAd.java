package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's interstitial ad, which no registry serves: an ad network that answers
 * at once and shows nothing. A load answers on the main looper with a new ad, or with the error
 * that failLoadsWith set. Showing posts h, f and c, as if the person closed the ad at once; an ad
 * shown before posts e instead. Each event reaches the callback registered when it runs.
 */
public final class InterstitialAd {
    private static LoadAdError loadError;

    private c_2 callback;
    private boolean shown;

    private InterstitialAd() {
    }

    /** Makes every later load fail with this error; null lets loads succeed again. */
    public static void failLoadsWith(LoadAdError error) {
        loadError = error;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        LoadAdError error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(c_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            post(c_2::e);
            return;
        }
        shown = true;
        post(c_2::h);
        post(c_2::f);
        post(c_2::c);
    }

    private void post(Consumer<c_2> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                event.accept(callback);
            }
        });
    }
}
