package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's interstitial ad, which no registry serves: an ad network that answers
 * at once and shows nothing. A load answers on the main looper with a new ad, or with the error
 * that failLoadsWith set. Showing posts shown, impression and dismissed, as if the person closed
 * the ad at once; an ad shown before posts a failed show instead. Each event reaches the callback
 * registered when it runs.
 */
public final class InterstitialAd {
    private static LoadAdError loadError;

    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    /** Makes every later load fail with this error; null lets loads succeed again. */
    public static void failLoadsWith(LoadAdError error) {
        loadError = error;
    }

    /**
     * Ignores the context, ad unit id and request and fetches nothing, unlike the SDK; the static
     * failure setting, read now before posting, fixes the answer.
     */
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

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Ignores the activity and displays nothing, unlike the SDK.
     */
    public void show(Activity activity) {
        if (shown) {
            post(registered -> registered.onAdFailedToShowFullScreenContent(new AdError("The ad was already shown.")));
            return;
        }
        shown = true;
        post(FullScreenContentCallback::onAdShowedFullScreenContent);
        post(FullScreenContentCallback::onAdImpression);
        post(FullScreenContentCallback::onAdDismissedFullScreenContent);
    }

    private void post(Consumer<FullScreenContentCallback> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                event.accept(callback);
            }
        });
    }
}
