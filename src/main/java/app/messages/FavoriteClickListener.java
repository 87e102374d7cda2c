/*
 * Toggles a row's message in the FAVORITE table. A row that is already a favorite is deleted by
 * its text and type, and any other row is inserted. The adapter's favorites cache is then reloaded
 * from the database, and the heart icon and the whole list are refreshed.
 */
package app.messages;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteStatement;
import android.view.View;

import com.qoutesd.quotesdesig.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final MessageAdapter.MessageViewHolder holder;
    public final int position;

    public FavoriteClickListener(MessageAdapter messageAdapter, int position, MessageAdapter.MessageViewHolder messageViewHolder) {
        adapter = messageAdapter;
        this.position = position;
        holder = messageViewHolder;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onClick(View view) {
        int iconRes;
        // Membership is checked against the cached favorites list, not the database, so it relies
        // on loadFavorites having run after the last change.
        if (adapter.isFavorite(adapter.messages.get(position))) {
            adapter.dbHelper.database = adapter.dbHelper.openHelper.getWritableDatabase();
            adapter.dbHelper.database.delete("FAVORITE", "MESSAGE_TEXT=? AND MESSAGE_TYPE=?", new String[]{adapter.messages.get(position).message, adapter.messages.get(position).type});
            adapter.dbHelper.database.close();
            // Reloaded only after close, because loadFavorites opens and closes its own database
            // handle.
            adapter.favorites = adapter.loadFavorites();
            iconRes = R.drawable.ic_favorite_border;
        } else {
            adapter.dbHelper.database = adapter.dbHelper.openHelper.getWritableDatabase();
            String text = adapter.messages.get(position).message;
            String type = adapter.messages.get(position).type;
            SQLiteStatement statement = adapter.dbHelper.database.compileStatement("insert into FAVORITE(MESSAGE_TEXT ,MESSAGE_TYPE) values(? ,?)");
            statement.bindString(1, text);
            statement.bindString(2, type);
            statement.executeInsert();
            statement.close();
            adapter.dbHelper.database.close();
            adapter.favorites = adapter.loadFavorites();
            iconRes = R.drawable.ic_favorite_black;
        }
        holder.favoriteIcon.setImageResource(iconRes);
        // A full refresh, so every other row showing the same text and type redraws its icon too.
        adapter.notifyDataSetChanged();
    }
}
