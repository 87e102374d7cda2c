/*
 * Full-screen callback for a WhatsApp interstitial, which WhatsAppShareClick attaches once the ad
 * has loaded. After the ad is dismissed, and also after it fails to show, the callback hides the
 * shared progress bar, clears the adapter's cached WhatsApp ad and sends the clicked row's text to
 * WhatsApp. The share is therefore not lost when the ad cannot be displayed. The other callbacks
 * only log.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qoutesd.quotesdesig.MessageActivity;

public final class WhatsAppAdCallback extends FullScreenContentCallback {

    /**
     * The click handler gives access to the adapter, with its message list and context, and to the
     * row position to share.
     */
    public final WhatsAppShareClick shareClick;

    public WhatsAppAdCallback(WhatsAppShareClick shareClick) {
        super();
        this.shareClick = shareClick;
    }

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
        MessageActivity.progressBar.setVisibility(View.GONE);
        // With the cached ad cleared, the next ad click in WhatsAppShareClick loads a fresh
        // interstitial instead of reusing this one.
        shareClick.adapter.adWhatsApp = null;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The message is fetched when the ad ends, using the position the click handler stored at
        // construction.
        intent.putExtra(Intent.EXTRA_TEXT, shareClick.adapter.messages.get(shareClick.position).message);
        intent.setType("text/plain");
        // The intent is restricted to WhatsApp. If WhatsApp is absent, startActivity throws
        // ActivityNotFoundException and the catch shows a toast.
        intent.setPackage("com.whatsapp");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            shareClick.adapter.context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(shareClick.adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("TAG", "Ad failed to show fullscreen content.");
        // A show failure repeats the dismissal steps, so the text is still shared.
        MessageActivity.progressBar.setVisibility(View.GONE);
        shareClick.adapter.adWhatsApp = null;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareClick.adapter.messages.get(shareClick.position).message);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            shareClick.adapter.context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(shareClick.adapter.context, "Please Install whatsapp", Toast.LENGTH_SHORT).show();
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

}
