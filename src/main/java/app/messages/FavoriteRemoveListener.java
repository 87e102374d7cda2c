/*
 * Deletes the clicked favorite from the table and then rebuilds the adapter's whole list from what
 * remains.
 */
package app.messages;

import android.annotation.SuppressLint;
import android.view.View;

import storage.FavoriteDbHelper;

/**
 * Removes the clicked favorite from FAVORITE and reloads the favorites list from the table.
 */
public final class FavoriteRemoveListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;

    public FavoriteRemoveListener(FavoritesAdapter favoritesAdapter, int position, FavoritesAdapter.MessageViewHolder messageViewHolder) {
        adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onClick(View view) {
        FavoriteEntry entry = adapter.messages.get(position);
        FavoriteDbHelper favoriteDbHelper = adapter.databaseHelper;
        favoriteDbHelper.database = favoriteDbHelper.openHelper.getWritableDatabase();
        // Deletes every row whose text and type both equal the entry, so duplicate rows of one
        // favorite all go at once.
        favoriteDbHelper.database.delete("FAVORITE", "MESSAGE_TEXT=? AND MESSAGE_TYPE=?", new String[]{entry.message, entry.type});
        favoriteDbHelper.database.close();
        // Reloading from the table, rather than removing one list item, keeps the list equal to
        // what is stored. notifyDataSetChanged then rebinds every row, so each new listener gets
        // its new position.
        adapter.messages = adapter.loadFavorites();
        adapter.notifyDataSetChanged();
    }
}
