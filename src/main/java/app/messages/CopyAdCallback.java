/*
 * Finishes a copy click that waited for an interstitial ad. CopyWithAdListener installs this
 * callback on the adCopy it has just loaded. The dismissal and show-failure handlers then hide the
 * shared progress bar and put the message on the clipboard. The other three callbacks only log.
 */
package app.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qoutesd.quotesdesig.MessageActivity;

/**
 * Ad callback for the copy button. Both dismissal and show failure hide the progress bar, drop
 * adCopy and copy the text, so the copy happens whichever way the ad ends.
 */
public final class CopyAdCallback extends FullScreenContentCallback {
    /**
     * Supplies the adapter and the list position. The entry is looked up when the callback runs,
     * so the text copied is whatever messages holds at that index when the ad ends.
     */
    public final CopyWithAdListener listener;

    public CopyAdCallback(CopyWithAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        // Clearing adCopy makes the next ad-gated copy in CopyWithAdListener load a new ad instead
        // of showing this one again.
        listener.adapter.adCopy = null;
        ((ClipboardManager) listener.adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", listener.adapter.messages.get(listener.position).message));
        Toast.makeText(listener.adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        listener.adapter.adCopy = null;
        ((ClipboardManager) listener.adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", listener.adapter.messages.get(listener.position).message));
        Toast.makeText(listener.adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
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
}
