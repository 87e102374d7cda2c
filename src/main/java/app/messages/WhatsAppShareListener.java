/*
 * Sends the message at position in a FavoritesAdapter straight to WhatsApp as a plain-text SEND
 * intent, with no ad step. If no activity in that package accepts it, a toast asks the user to
 * install the app.
 */
package app.messages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class WhatsAppShareListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;

    public WhatsAppShareListener(FavoritesAdapter favoritesAdapter, int position) {
        adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", adapter.messages.get(position).message);
        intent.setType("text/plain");
        // Targeting the package skips the chooser. If WhatsApp is absent, startActivity throws and
        // the catch shows the install toast.
        intent.setPackage("com.whatsapp");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "Please Install whatsapp", Toast.LENGTH_LONG).show();
        }
    }
}
