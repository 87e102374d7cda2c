/*
 * Sends a list item's text to WhatsApp with an ACTION_SEND intent, showing an interstitial first
 * on some clicks. onClick tests the static whatsAppCount on MessageActivity. On an ad turn it
 * shows the shared progress bar and either loads a new interstitial or shows the one cached in
 * adapter.adWhatsApp. In that case the share is sent afterwards, from the load-failure callback or
 * from the ad's dismissal or show-failure callback. The counter is bumped at the end of every
 * click.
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
 * Click handler for a row's WhatsApp button. When whatsAppCount is a multiple of nine an
 * interstitial is shown first. Otherwise the text goes to WhatsApp at once.
 */
public final class WhatsAppShareClick implements View.OnClickListener {
    /**
     * This adapter is shared across rows and holds the cached WhatsApp ad, its request, the
     * message list and the context that sends are launched from.
     */
    public final MessageAdapter adapter;
    /**
     * Row index into adapter.messages, fixed at construction; the text itself is read only when
     * the share happens.
     */
    public final int position;
    public WhatsAppShareClick(MessageAdapter messageAdapter, int position) {
        adapter=messageAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {

        // whatsAppCount is static, so all rows count together. From 0, ads fall on clicks 0, 9 and
        // 18, with eight direct shares between them.
        if (MessageActivity.whatsAppCount % 9 == 0) {
            // The bar stays visible until a load failure, a show failure or a dismissal hides it.
            MessageActivity.progressBar.setVisibility(View.VISIBLE);
            // A null cache triggers a load; a cached ad skips straight to the else branch and is
            // shown.
            if (adapter.adWhatsApp == null) {
                // The adPending flag tells onAdLoaded to display the ad as soon as it has loaded.
                adapter.adPending = true;
                String adUnitId="YOUR_WHATSAPP_AD_UNIT_ID";
                // The load is asynchronous, so whatsAppCount is incremented before either load
                // callback fires.
                InterstitialAd.load(adapter.context, adUnitId, adapter.adRequestWhatsApp,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The ad is stored on the adapter so that the callbacks can clear
                                // the same reference when the ad ends.
                                adapter.adWhatsApp = interstitialAd;


                                if (adapter.adPending) {
                                    // The cast means adapter.context must be a MessageActivity, or
                                    // the show call throws ClassCastException.
                                    adapter.adWhatsApp.show((MessageActivity) adapter.context);
                                }

                                // WhatsAppAdCallback receives this handler so that its share
                                // targets the same adapter and position.
                                adapter.adWhatsApp.setFullScreenContentCallback(new WhatsAppAdCallback(WhatsAppShareClick.this));


                                Log.i("TAG", "onAdLoaded");
                            }


                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("TAG", loadAdError.toString());
                                // A failed load shares without an ad: the bar is hidden, the cache
                                // stays null and the text is sent immediately.
                                MessageActivity.progressBar.setVisibility(View.GONE);
                                adapter.adWhatsApp = null;

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                                intent.setType("text/plain");
                                // Only WhatsApp may handle the intent. If it is not installed,
                                // startActivity throws ActivityNotFoundException and the catch
                                // shows a toast.
                                intent.setPackage("com.whatsapp");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    adapter.context.startActivity(intent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            } else {
                // A cached ad is shown at once, and this inline callback mirrors what
                // WhatsAppAdCallback does on dismissal and failure.
                adapter.adWhatsApp.show((MessageActivity) adapter.context);
                adapter.adWhatsApp.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                        // Dismissal hides the bar and clears the cached ad, so the next ad click
                        // loads anew; then the text is sent.
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adWhatsApp = null;

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        // A failed show also drops the ad, so the next ad click loads a fresh one.
                        adapter.adWhatsApp = null;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
                        intent.setType("text/plain");
                        intent.setPackage("com.whatsapp");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            adapter.context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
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

            // Non-ad clicks share immediately, with the same WhatsApp-only intent and missing-app
            // toast as the ad paths.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, adapter.messages.get(position).message);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                adapter.context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
            }

        }
        // Because the increment follows both branches, the ad click counts too. From 0, the ad
        // click yields 1, clicks at 1 through 8 share directly, and the click at 9 triggers the
        // next ad.
        MessageActivity.whatsAppCount++;
    }
}
