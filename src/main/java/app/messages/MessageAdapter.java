/*
 * Binds a list of FavoriteEntry messages to RecyclerView rows. Each row's favorite, copy, share,
 * Messenger, Instagram and WhatsApp icons get click listeners that call back into this adapter.
 * The adapter holds the state those listeners share: the interstitial ads and ad requests passed
 * in by the caller, the adPending flag, the context used for intents and toasts, and a favorites
 * list cached from the FAVORITE table. The cache is filled in the constructor and refilled by
 * FavoriteClickListener after each insert or delete, and isFavorite compares rows against it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qoutesd.quotesdesig.R;

import java.util.ArrayList;

import storage.FavoriteDbHelper;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Backing list shared with the listeners, which index it by the bound position when clicked.
     */
    public final ArrayList<FavoriteEntry> messages;
    public final LayoutInflater inflater;
    public ArrayList<FavoriteEntry> favorites = new ArrayList<>();
    public  FavoriteDbHelper dbHelper;
    /**
     * May start non-null from the constructor. The copy listener shows a held ad directly and
     * loads a new one only when this is null, and the ad callbacks set it back to null.
     */
    public InterstitialAd adCopy;
    public InterstitialAd adWhatsApp;
    public InterstitialAd adInstagram;
    public InterstitialAd adShare;
    public InterstitialAd adMessenger;
    public AdRequest adRequestCopy;
    public AdRequest adRequestShare;
    public AdRequest adRequestMessenger;
    public AdRequest adRequestInstagram;
    public AdRequest adRequestWhatsApp;
    /**
     * Set to true by the copy and share listeners before a load; their onAdLoaded handlers show
     * the loaded ad only while it is true.
     */
    public boolean adPending=false;
    public final Context context;

    public MessageAdapter(Context context, ArrayList<FavoriteEntry> messages, InterstitialAd adCopy, AdRequest adRequestCopy,
                           AdRequest adRequestShare,AdRequest adRequestMessenger,AdRequest adRequestWhatsApp, AdRequest adRequestInstagram,
                           InterstitialAd adWhatsApp, InterstitialAd adInstagram, InterstitialAd adShare
                              ,InterstitialAd adMessenger) {
        this.messages = messages;
        this.adCopy =adCopy;
        this.adWhatsApp = adWhatsApp;
        this.adInstagram=adInstagram;
        this.adShare=adShare;
        this.adMessenger=adMessenger;
        this.adRequestCopy = adRequestCopy;
        this.adRequestShare = adRequestShare;

        this.adRequestMessenger = adRequestMessenger;
        this.adRequestInstagram = adRequestInstagram;
        this.adRequestWhatsApp = adRequestWhatsApp;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dbHelper = new FavoriteDbHelper(context);
        this.favorites = loadFavorites();
    }




    @Override
    public int getItemCount() {
        return messages.size();
    }
    public ArrayList<FavoriteEntry> loadFavorites() {

        ArrayList<FavoriteEntry> arrayList = new ArrayList<>();

        // Reads every row on each call and closes the database again before returning, so callers
        // get a fresh list.
        dbHelper.database = dbHelper.openHelper.getWritableDatabase();

            String select = "select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE";

            Cursor cursor = dbHelper.database.rawQuery(select, null);
            // moveToFirst is false on an empty result, which skips the loop and returns an empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    String m = cursor.getString(cursor.getColumnIndex("MESSAGE_TEXT"));
                    String t = cursor.getString(cursor.getColumnIndex("MESSAGE_TYPE"));

                    FavoriteEntry entry = new FavoriteEntry(m, t);
                    arrayList.add(entry);
                } while (cursor.moveToNext());
            }
            cursor.close();

        dbHelper.database.close();

           return arrayList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  inflater.inflate(R.layout.message_layout, parent,false);


        return new MessageViewHolder(itemView);
    }



    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The share button gets this entry directly. The other handlers get position and look the
        // entry up when clicked.
        final FavoriteEntry current = messages.get(position);

        holder.messageText.setText(current.message);
        holder.messageType.setText(current.type);
        holder.container.setOnClickListener(new EmptyClickListener());

        // Sets the icon from isFavorite on each pass. When favorites is empty, the body never runs
        // and the icon keeps what the view already showed.
        for (int j = 0; j < favorites.size(); j++) {
            if (isFavorite(messages.get(position))) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_black);
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border);
            }
        }

        // Listeners are recreated on each bind with the current position, replacing those from the
        // view's previous binding.
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this,position,holder));

        holder.copyIcon.setOnClickListener(new CopyWithAdListener(this, position ));
        holder.shareIcon.setOnClickListener(new ShareWithAdListener(this,current));
        holder.messengerIcon.setOnClickListener(new MessengerShareClick(this,position));
        holder.instagramIcon.setOnClickListener(new InstagramShareClick(this,position));
        holder.whatsappIcon.setOnClickListener(new WhatsAppShareClick(this,position));
    }






    //Find out if the message is in the favorites list
    public boolean isFavorite(FavoriteEntry f){
        // A linear scan that matches both text and type with equals, so the same text with a
        // different type counts as a separate favorite.
        for(int i=0;i<favorites.size();i++){

            if(f.message.equals(favorites.get(i).message)&&f.type.equals(favorites.get(i).type))
                return true;
        }
        return false;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text, icons
     * and listeners.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;
        public TextView messageType;
        public ImageView favoriteIcon;
        public ImageView copyIcon;
        public ImageView whatsappIcon;
        public ImageView messengerIcon;
        public ImageView instagramIcon;
        public ImageView shareIcon;

        public LinearLayout container;


        public MessageViewHolder(View  itemView) {
            super(itemView);


            messageText = itemView.findViewById(R.id.textView7);
            messageType = itemView.findViewById(R.id.textView8);
            favoriteIcon = itemView.findViewById(R.id.imageView5);
            copyIcon =  itemView.findViewById(R.id.imageView1);
            shareIcon =  itemView.findViewById(R.id.imageView6);
            messengerIcon = itemView.findViewById(R.id.imageView2);
            whatsappIcon = itemView.findViewById(R.id.imageView);
            instagramIcon = itemView.findViewById(R.id.imageViewi);

            container = itemView.findViewById(R.id.linerLayout);


        }
    }
}
