package app.messages;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback for the ad stored in owner.outer.contentAd. Apart from logging, its only
 * effect is clearing that field.
 */
public final class ContentAdCallback extends FullScreenContentCallback {

    public final ContentAdHost owner;

    public ContentAdCallback(ContentAdHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d("ContentValues", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.d("ContentValues", "Ad dismissed fullscreen content.");
        // Cleared after dismissal and after a failed show, so another ad must be loaded before the
        // next display.
        owner.outer.contentAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("ContentValues", "Ad failed to show fullscreen content.");
        owner.outer.contentAd = null;
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("ContentValues", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }

}
