package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qoutesd.quotesdesig.MessageActivity;

/**
 * Ad callback for the share button. Both dismissal and show failure hide the progress bar, drop
 * adShare and start a plain-text SEND intent.
 */
public final class ShareAdCallback extends FullScreenContentCallback {
    public final ShareWithAdListener listener;

    public ShareAdCallback(ShareWithAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        // Cleared so the next ad-path share requests a fresh one.
        listener.adapter.adShare = null;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // listener.entry is captured at bind time, so the same text is shared even if
        // the list has changed.
        intent.putExtra("android.intent.extra.TEXT", listener.entry.message);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.adapter.context.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        listener.adapter.adShare = null;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", listener.entry.message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.adapter.context.startActivity(intent);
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
