/*
 * Sends a list item's text to Instagram through an ACTION_SEND intent, with an interstitial ad
 * shown first on some clicks. onClick checks a static counter on MessageActivity. On an ad turn it
 * shows the shared progress bar and then either loads a new interstitial or shows the one cached
 * in adapter.adInstagram. On ad turns the share is not sent from onClick itself. It runs later
 * from the load-failure callback, or from the ad's dismissal or show-failure callback. The counter
 * rises at the end of each click, whichever branch ran.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qoutesd.quotesdesig.MessageActivity;

/**
 * Click handler for a row's Instagram button. Every ninth click counted by instagramCount shows an
 * interstitial first. Other clicks send the text to Instagram straight away.
 */
public final class InstagramShareClick implements View.OnClickListener {
    /**
     * This adapter is shared by every row's handler and holds the cached Instagram ad, its ad
     * request, the message list and the context.
     */
    public final MessageAdapter adapter;
    /**
     * Index into adapter.messages, fixed when the handler is created; the text at that index is
     * looked up only when the share actually runs.
     */
    public final int position;
    public InstagramShareClick(MessageAdapter messageAdapter, int position) {
        adapter=messageAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {


        // instagramCount is static and shared by all rows. From 0, ads come at clicks 0, 9 and 18,
        // with eight plain shares in between.
        if (MessageActivity.instagramCount % 9 == 0) {
            // The bar stays visible until a dismissal, a show failure or a load failure hides it;
            // the direct-share branch never changes it.
            MessageActivity.progressBar.setVisibility(View.VISIBLE);
            // A null cache means an ad must be loaded first; otherwise the else branch shows the
            // cached ad immediately.
            if (adapter.adInstagram == null) {
                // The adPending flag tells onAdLoaded to show the ad as soon as it arrives.
                adapter.adPending = true;
                String adUnitId="YOUR_INSTAGRAM_AD_UNIT_ID";
                // Loading is asynchronous, so onClick returns and the counter is incremented
                // before either callback below runs.
                InterstitialAd.load(adapter.context, adUnitId, adapter.adRequestInstagram,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The ad is stored on the adapter so that the dismissal and
                                // failure callbacks can clear the same reference later.
                                adapter.adInstagram = interstitialAd;


                                if (adapter.adPending) {
                                    // The cast to MessageActivity means adapter.context must be
                                    // that activity; any other context would throw
                                    // ClassCastException here.
                                    adapter.adInstagram.show((MessageActivity) adapter.context);
                                }

                                // InstagramAdCallback receives this handler so that its share uses
                                // the same adapter and position as this click.
                                adapter.adInstagram.setFullScreenContentCallback(new InstagramAdCallback(InstagramShareClick.this));


                                Log.i("TAG", "onAdLoaded");
                            }


                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("TAG", loadAdError.toString());
                                // When the load fails the ad is skipped: the bar is hidden, the
                                // cache stays empty and the text is shared right away.
                                MessageActivity.progressBar.setVisibility(View.GONE);
                                adapter.adInstagram = null;



                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                                intent.setType("text/plain");
                                // With setPackage only Instagram can take the intent. If it is
                                // missing, startActivity throws ActivityNotFoundException and the
                                // catch shows a toast instead.
                                intent.setPackage("com.instagram.android");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    adapter.context.startActivity(intent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            } else {
                // A cached ad is shown straight away, and this inline callback repeats what
                // InstagramAdCallback does on dismissal and on failure.
                adapter.adInstagram.show((MessageActivity) adapter.context);
                adapter.adInstagram.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("TAG", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        // On dismissal the bar is hidden and the cached ad dropped, so the next ad
                        // click loads again; then the text is shared.
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adInstagram = null;

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.instagram.android");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        // A failed show also drops the ad, so the next ad click loads a fresh one.
                        adapter.adInstagram = null;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.instagram.android");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("TAG", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "Ad showed fullscreen content.");
                    }
                });

            }
        } else {

            // Clicks that are not ad turns share at once, using the same Instagram-only intent and
            // missing-app toast as the ad paths.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
            intent.setType("text/plain");
            intent.setPackage("com.instagram.android");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                adapter.context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
            }

        }
        // The increment comes after both branches, so the ad click itself counts. Starting from 0,
        // the ad click moves the counter to 1, clicks at 1 through 8 share directly, and the click
        // at 9 brings the next ad.
        MessageActivity.instagramCount++;
    }
}
