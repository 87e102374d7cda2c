/*
 * Shares a list item's text with Messenger (package com.facebook.orca) through ACTION_SEND, with
 * an interstitial shown first on some clicks. onClick reads the static messengerCount on
 * MessageActivity. On an ad turn it shows the shared progress bar and then either loads a new ad
 * or shows the one cached in adapter.adMessenger. On those turns the share is sent later, from the
 * load-failure callback or from the ad's dismissal or show-failure callback. Each click raises the
 * counter once it finishes.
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
 * Click handler for one row's Messenger button; each row gets its own instance, bound to that
 * row's position.
 */
public final class MessengerShareClick implements View.OnClickListener {
    /**
     * This adapter is shared by all rows and holds the cached Messenger ad, its request, the
     * message list and the context used for launching.
     */
    public final MessageAdapter adapter;
    /**
     * Position in adapter.messages, captured at construction; the text at that position is read
     * only when the share runs.
     */
    public final int position;
    public MessengerShareClick(MessageAdapter messageAdapter, int position) {
        adapter=messageAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {


        // messengerCount is static on MessageActivity, so every row shares it. Starting from 0, ad
        // clicks land at 0, 9 and 18, with eight direct shares between them.
        if (MessageActivity.messengerCount % 9 == 0) {
            // The bar stays up until a load failure, a show failure or a dismissal hides it.
            MessageActivity.progressBar.setVisibility(View.VISIBLE);
            // If no ad is cached, one is loaded; otherwise the else branch shows the cached ad
            // without loading.
            if (adapter.adMessenger == null) {
                // The adPending flag makes onAdLoaded show the ad as soon as the load completes.
                adapter.adPending = true;
                String adUnitId="YOUR_MESSENGER_AD_UNIT_ID";
                // The load runs asynchronously, so the counter increment at the end of onClick
                // happens before onAdLoaded or onAdFailedToLoad.
                InterstitialAd.load(adapter.context, adUnitId, adapter.adRequestMessenger,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The ad is kept on the adapter so the dismissal and failure
                                // callbacks can clear it afterwards.
                                adapter.adMessenger = interstitialAd;


                                if (adapter.adPending) {
                                    // The ad is shown on MessageActivity, so adapter.context must
                                    // be that activity for the cast to succeed.
                                    adapter.adMessenger.show((MessageActivity) adapter.context);
                                }

                                // MessengerAdCallback is given this handler, and through it the
                                // adapter and position of the clicked row.
                                adapter.adMessenger.setFullScreenContentCallback(new MessengerAdCallback(MessengerShareClick.this));


                                Log.i("TAG", "onAdLoaded");
                            }


                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("TAG", loadAdError.toString());
                                // A failed load means no ad: the bar is hidden, the cache is left
                                // null and the text is shared at once, so the click still shares.
                                MessageActivity.progressBar.setVisibility(View.GONE);
                                adapter.adMessenger = null;



                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                                intent.setType("text/plain");
                                // setPackage limits delivery to Messenger. If it is not installed,
                                // startActivity throws ActivityNotFoundException, which the catch
                                // reports with a toast.
                                intent.setPackage("com.facebook.orca");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    adapter.context.startActivity(intent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            } else {
                // A cached ad is shown immediately, and the inline callback handles dismissal and
                // failure by hiding the bar, clearing the cache and sharing.
                adapter.adMessenger.show((MessageActivity) adapter.context);
                adapter.adMessenger.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // The bar is hidden and the cached ad cleared before sharing, so the next
                        // ad click starts a fresh load.
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adMessenger = null;

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.facebook.orca");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        // A failed show also drops the ad, so the next ad click loads a fresh one.
                        adapter.adMessenger = null;
                       Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.facebook.orca");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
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

            // Clicks that are not ad turns share directly, with the same Messenger-only intent and
            // missing-app toast as the ad paths.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
            intent.setType("text/plain");
            intent.setPackage("com.facebook.orca");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                adapter.context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
            }

        }
        // The counter is incremented for every click, the ad click included. From 0, the ad click
        // leaves it at 1, clicks at 1 through 8 share directly, and the click at 9 shows an ad
        // again.
        MessageActivity.messengerCount++;
    }
}
