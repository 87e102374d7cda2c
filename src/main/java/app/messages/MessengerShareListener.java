/*
 * Sends one favorite's text to a single app as a plain-text SEND. If that app is not installed,
 * startActivity throws ActivityNotFoundException and the listener shows an install toast instead.
 */
package app.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler that sends one message's text to Messenger as plain text.
 */
public final class MessengerShareListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;

    public MessengerShareListener(FavoritesAdapter favoritesAdapter, int position) {
        adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The text is read through the position at click time, from the adapter's current list.
        intent.putExtra("android.intent.extra.TEXT", adapter.messages.get(position).message);
        intent.setType("text/plain");
        // setPackage limits the intent to that one app, so no chooser appears; when the app is
        // missing, the start throws and the catch below turns that into a toast.
        intent.setPackage("com.facebook.orca");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }
}
