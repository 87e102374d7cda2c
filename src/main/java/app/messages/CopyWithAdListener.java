/*
 * Handles the copy icon of one list row by putting the text at position in the adapter's messages
 * on the system clipboard. The copy happens at once or after an interstitial ad, depending on the
 * static counter MessageActivity.copyCount. On the ad path the adapter's adCopy field decides the
 * route. When it is null, a new ad is loaded and CopyAdCallback or the load-failure handler
 * finishes the copy. When an ad is already held, it is shown and an inline callback finishes the
 * copy. The counter is bumped after every click, whichever path ran.
 */
package app.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qoutesd.quotesdesig.MessageActivity;

public final class CopyWithAdListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    /**
     * Row index captured at bind time. messages.get(position) runs only when the copy actually
     * happens, so the list must still have that index then.
     */
    public final int position;

    public CopyWithAdListener(MessageAdapter messageAdapter, int position) {
        adapter = messageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every ninth copy goes through an interstitial ad first
        if (MessageActivity.copyCount % 9 == 0) {
            // With copyCount at 0, 9 or 18, this path runs; counts in between copy at once.
            MessageActivity.progressBar.setVisibility(View.VISIBLE);
            // When no ad is held, the copy is deferred to the load or show callbacks, and the
            // progress bar stays visible until one of them hides it.
            if (adapter.adCopy == null) {
                // Set before the request, so onAdLoaded can tell that a click is waiting for the result.
                adapter.adPending = true;
                // The load is asynchronous, so onClick returns and increments copyCount before
                // either callback below runs.
                InterstitialAd.load(adapter.context, "YOUR_COPY_AD_UNIT_ID", adapter.adRequestCopy, new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        Toast.makeText(adapter.context, "qqqq" + error, Toast.LENGTH_SHORT).show();
                        Log.d("TAG", error.toString());
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        // A load failure still copies the text, so the click is not lost. The
                        // first toast shows the error and the second confirms the copy.
                        adapter.adCopy = null;
                        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).message));
                        Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public final void onAdLoaded(InterstitialAd loadedAd) {
                        adapter.adCopy = loadedAd;
                        if (adapter.adPending) {
                            loadedAd.show((MessageActivity) adapter.context);
                        }
                        // CopyAdCallback receives this listener so its handlers reach the same
                        // adapter and position.
                        adapter.adCopy.setFullScreenContentCallback(new CopyAdCallback(CopyWithAdListener.this));
                        Log.i("TAG", "onAdLoaded");
                    }
                });
            } else {
                // Reuse path, taken when adCopy is already set, for example from the adapter's
                // constructor argument.
                adapter.adCopy.show((MessageActivity) adapter.context);
                // Same handling as CopyAdCallback, written inline for an adCopy that was already
                // loaded.
                adapter.adCopy.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public final void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "Ad dismissed fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adCopy = null;
                        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).message));
                        Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public final void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "Ad failed to show fullscreen content.");
                        MessageActivity.progressBar.setVisibility(View.GONE);
                        adapter.adCopy = null;
                        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).message));
                        Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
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
            ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).message));
            Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
        }
        // Incremented on every click, including ad-path clicks whose copy is still pending. So
        // after an ad click at count 9, the clicks at counts 10 through 17 copy at once.
        MessageActivity.copyCount++;
    }
}
