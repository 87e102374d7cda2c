/*
 * Receives the result of loading the interstitial that MessageActivity requests in onCreate. On
 * success it stores the ad on the activity, attaches ContentAdCallback, and shows the ad at once
 * over that activity. On failure it only logs the error, and the screen works without an ad.
 */
package app.messages;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qoutesd.quotesdesig.MessageActivity;

/**
 * Load callback of the ad that MessageActivity shows on opening. A loaded ad is kept in
 * outer.contentAd and shown, and ContentAdCallback clears it again.
 */
public final class ContentAdHost extends InterstitialAdLoadCallback {

    public final MessageActivity outer;

    public ContentAdHost(MessageActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        outer.contentAd = interstitialAd;
        // The callback is attached before show so that the show and dismiss events of this ad
        // reach ContentAdCallback.
        interstitialAd.setFullScreenContentCallback(new ContentAdCallback(this));
        interstitialAd.show(outer);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("ContentValues", loadAdError.toString());
    }
}
