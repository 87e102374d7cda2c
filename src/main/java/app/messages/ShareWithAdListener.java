/*
 * Handles a row's generic share icon by sending the bound entry's text in a plain-text SEND
 * intent. The share happens at once or after an interstitial ad, depending on the static counter
 * MessageActivity.shareCount. On the ad path, when adapter.adShare is null, a new ad is loaded and
 * ShareAdCallback or the load-failure handler starts the share. When an ad is already held, it is
 * shown with an inline callback that does the same. The counter grows after every click. Unlike
 * the Instagram and WhatsApp shares, the intent names no package, so the system picks the
 * receiving app.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qoutesd.quotesdesig.MessageActivity;

public final class ShareWithAdListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    /**
     * Held as the entry itself, so a click reads entry.message without indexing adapter.messages.
     */
    public final FavoriteEntry entry;

    public ShareWithAdListener(MessageAdapter messageAdapter, FavoriteEntry favoriteEntry) {
        adapter = messageAdapter;
        entry = favoriteEntry;
    }

    @Override
    public final void onClick(View view) {
        // Every ninth share goes through an interstitial ad first
        if (MessageActivity.shareCount % 9 == 0) {
            // With shareCount at 0, 9 or 18, this path runs. This counter is separate from
            // copyCount, so copies and shares are counted apart.
            MessageActivity.progressBar.setVisibility(View.VISIBLE);
            // adPending is a single flag on the adapter, also set by the copy listener, and
            // onAdLoaded below shows the ad only while it is true.
            if (adapter.adShare == null) {
                adapter.adPending = true;
                // The load is asynchronous: shareCount is incremented before either callback runs,
                // and the progress bar stays up until one of them hides it.
                InterstitialAd.load(adapter.context, "YOUR_SHARE_AD_UNIT_ID", adapter.adRequestShare, new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        // On load failure the share proceeds without an ad, so the click still has
                        // an effect.
                        Log.d("TAG", error.toString());
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adShare = null;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", entry.message);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.context.startActivity(intent);
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd loadedAd) {
                        adapter.adShare = loadedAd;
                        if (adapter.adPending) {
                            loadedAd.show((MessageActivity) adapter.context);
                        }
                        // ShareAdCallback is given this listener so its handlers reach the same
                        // adapter and entry.
                        adapter.adShare.setFullScreenContentCallback(new ShareAdCallback(ShareWithAdListener.this));
                        Log.i("TAG", "onAdLoaded");
                    }
                });
            } else {
                // Reuse path: the ad already held in adShare is shown without a new load.
                adapter.adShare.show((MessageActivity) adapter.context);
                // Same handling as ShareAdCallback, written inline for an adShare that was already
                // loaded.
                adapter.adShare.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adShare = null;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", entry.message);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.context.startActivity(intent);
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adShare = null;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", entry.message);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.context.startActivity(intent);
                    }

                    @Override
                    public final void onAdClicked() {
                        Log.d("TAG", "Ad was clicked.");
                    }

                    @Override
                    public final void onAdImpression() {
                        Log.d("TAG", "Ad recorded an impression.");
                    }

                    @Override
                    public final void onAdShowedFullScreenContent() {
                        Log.d("TAG", "Ad showed fullscreen content.");
                    }
                });
            }
        } else {
            // Direct path for counts not divisible by 9, such as 1 through 8.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", entry.message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        }
        // Counted on every click, ad or not. So after an ad click at count 0, the next eight
        // shares skip the ad and count 9 triggers it again.
        MessageActivity.shareCount++;
    }
}
