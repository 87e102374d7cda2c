/*
 * Finishes a Messenger share after an interstitial ad. When the ad is dismissed or fails to show,
 * it hides MessageActivity's progress bar and clears the adapter's adMessenger, so a new ad is
 * needed next time. It then sends the message at the listener's position to the Messenger package
 * as a plain-text SEND intent. If that app is not installed, the ActivityNotFoundException is
 * caught and a toast asks the user to install it. The other callbacks only log.
 */
package app.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qoutesd.quotesdesig.MessageActivity;

public final class MessengerAdCallback extends FullScreenContentCallback {
    /**
     * Supplies the adapter and position; the message is read from adapter.messages when the ad
     * ends, not when the click happened.
     */
    public final MessengerShareClick listener;

    public MessengerAdCallback(MessengerShareClick listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        listener.adapter.adMessenger = null;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", listener.adapter.messages.get(listener.position).message);
        intent.setType("text/plain");
        // setPackage limits the intent to that one app, so no chooser appears, and startActivity
        // throws when the app is missing.
        intent.setPackage("com.facebook.orca");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            listener.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(listener.adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure takes the same route as a dismissal, so the share still happens without
        // the ad.
        Log.e("TAG", "Ad failed to show fullscreen content.");
        MessageActivity.progressBar.setVisibility(View.GONE);
        listener.adapter.adMessenger = null;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", listener.adapter.messages.get(listener.position).message);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            listener.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(listener.adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_SHORT).show();
        }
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
