/*
 * Full-screen callback for an Instagram interstitial, which InstagramShareClick attaches once a
 * load succeeds. When the ad is dismissed, and also when it fails to show, the callback hides the
 * shared progress bar, clears the adapter's cached Instagram ad and then sends the row's text to
 * Instagram. The share therefore still happens when the ad cannot be displayed. The remaining
 * callbacks only log.
 */
package app.messages;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qoutesd.quotesdesig.MessageActivity;

public final class InstagramAdCallback extends FullScreenContentCallback {
    /**
     * The handler supplies the adapter, with its message list and context, and the row position
     * whose text is sent.
     */
    public final InstagramShareClick shareClick;

    public InstagramAdCallback(InstagramShareClick shareClick) {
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
        // Clearing the cached ad makes the next ad click in InstagramShareClick load a new
        // interstitial instead of reusing this one.
        shareClick.adapter.adInstagram = null;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The text is read from the list when the ad ends, at the position the click handler
        // captured when it was built.
        intent.putExtra(Intent.EXTRA_TEXT, shareClick.adapter.messages.get(shareClick.position).message);
        intent.setType("text/plain");
        // setPackage limits the send to Instagram. If Instagram is not installed, startActivity
        // throws ActivityNotFoundException, and the catch turns that into a toast.
        intent.setPackage("com.instagram.android");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            shareClick.adapter.context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(shareClick.adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("TAG", "Ad failed to show fullscreen content.");
        // These are the same steps as on dismissal, so a failure to show still ends with the text
        // being shared.
        MessageActivity.progressBar.setVisibility(View.GONE);
        shareClick.adapter.adInstagram = null;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareClick.adapter.messages.get(shareClick.position).message);
        intent.setType("text/plain");
        intent.setPackage("com.instagram.android");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            shareClick.adapter.context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(shareClick.adapter.context, "Please Install instagram", Toast.LENGTH_SHORT).show();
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
