/*
 * Shares one favorite's text through a plain-text SEND with no package set, so the system offers
 * every app that accepts text.
 */
package app.messages;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that shares one favorite's text as a plain-text SEND.
 */
public final class ShareQuoteListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final FavoriteEntry entry;

    public ShareQuoteListener(FavoritesAdapter favoritesAdapter, FavoriteEntry favoriteEntry) {
        adapter = favoritesAdapter;
        // Keeps the entry object rather than a position, so the shared text is fixed at bind time
        // even if messages is reloaded before the click.
        entry = favoriteEntry;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", entry.message);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
