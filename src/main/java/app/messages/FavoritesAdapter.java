/*
 * Shows the saved favorites as rows, each with its text and buttons to remove, copy, share, or
 * send to Messenger, WhatsApp or Instagram. The adapter owns the rows in messages, and every
 * listener it creates reads that list or the context back through the adapter. Removing a favorite
 * is the one path that changes messages: FavoriteRemoveListener deletes from the table and calls
 * loadFavorites to replace the whole list. All database access goes through databaseHelper, whose
 * database field each caller opens and closes around its own work.
 */
package app.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qoutesd.quotesdesig.R;

import storage.FavoriteDbHelper;

import java.util.ArrayList;

/**
 * Adapter for the favorites list. Its rows come from the FAVORITE table and are read once, when
 * the adapter is built.
 */
public final class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public FavoriteDbHelper databaseHelper;
    public LayoutInflater inflater;
    /**
     * Replaced as a whole by loadFavorites after a removal; the positions that listeners hold
     * index into whichever list is current when they run.
     */
    public ArrayList<FavoriteEntry> messages = new ArrayList<>();

    /**
     * Looks up every row view once, when the holder is created, so binding only sets the text, the
     * icon and the listeners.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView copyButton;
        public ImageView favoriteButton;
        public TextView messageText;
        public ImageView messengerButton;
        public ImageView shareButton;
        public ImageView whatsappButton;
        public ImageView instagramButton;

        public MessageViewHolder(View view) {
            super(view);
            messageText = (TextView) view.findViewById(R.id.textView7);
            favoriteButton = (ImageView) view.findViewById(R.id.imageView5);
            copyButton = (ImageView) view.findViewById(R.id.imageView1);
            shareButton = (ImageView) view.findViewById(R.id.imageView6);
            messengerButton = (ImageView) view.findViewById(R.id.imageView2);
            whatsappButton = (ImageView) view.findViewById(R.id.imageView);
            instagramButton = (ImageView) view.findViewById(R.id.imageViewi);
            container = (LinearLayout) view.findViewById(R.id.linerLayout);
        }
    }

    /**
     * Every row here is a favorite, so the icon is always the filled one. Most listeners keep the
     * position and read messages again at click time. The share button keeps the entry itself.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        FavoriteEntry favoriteEntry = messages.get(position);
        messageViewHolder.messageText.setText(favoriteEntry.message);
        messageViewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_black);
        messageViewHolder.container.setOnClickListener(new EmptyClickListener());
        // Listeners are created anew on each bind, so a recycled holder never keeps a listener
        // that points at its old position.
        messageViewHolder.favoriteButton.setOnClickListener(new FavoriteRemoveListener(this, position, messageViewHolder));
        messageViewHolder.copyButton.setOnClickListener(new CopyQuoteListener(this, position));
        messageViewHolder.shareButton.setOnClickListener(new ShareQuoteListener(this, favoriteEntry));
        messageViewHolder.messengerButton.setOnClickListener(new MessengerShareListener(this, position));
        messageViewHolder.whatsappButton.setOnClickListener(new WhatsAppShareListener(this, position));
        messageViewHolder.instagramButton.setOnClickListener(new InstagramShareListener(this, position));
    }

    /**
     * Reads every FAVORITE row, text and type, into a new list; an empty table gives an empty
     * list. The helper's database field is replaced on each call and closed before returning.
     */
    public final ArrayList<FavoriteEntry> loadFavorites() {
        ArrayList<FavoriteEntry> arrayList = new ArrayList<>();
        // Opens a new writable handle into the helper's shared field; FavoriteRemoveListener also
        // opens and closes that same field around its delete.
        databaseHelper.database = databaseHelper.openHelper.getWritableDatabase();
        Cursor cursor = databaseHelper.database.rawQuery("select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so their order in the select does not matter; the
                // do-while reads the row moveToFirst landed on before advancing.
                arrayList.add(new FavoriteEntry(cursor.getString(cursor.getColumnIndex("MESSAGE_TEXT")), cursor.getString(cursor.getColumnIndex("MESSAGE_TYPE"))));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        databaseHelper.database.close();
        return arrayList;
    }

    /**
     * databaseHelper must exist before loadFavorites runs, and it is built from context, so these
     * assignments keep this order.
     */
    public FavoritesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        databaseHelper = new FavoriteDbHelper(this.context);
        messages = loadFavorites();
    }

    /**
     * The row count is the size of the list loaded in the constructor.
     */
    @Override
    public final int getItemCount() {
        return messages.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
     * only for layout parameters.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new MessageViewHolder(inflater.inflate(R.layout.message_layout, recyclerView, false));
    }
}
