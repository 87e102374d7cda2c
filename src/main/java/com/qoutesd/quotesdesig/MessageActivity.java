/*
 * Builds the messages screen from two parallel string arrays, pairing each text with its type, and
 * hands the list to MessageAdapter. The Favorites button swaps FavoritesFragment into its
 * container. On create the activity also starts loading an interstitial, and ContentAdHost shows
 * that ad over this activity. The progress bar and the click counters are static, so they are
 * shared with the row-button code and outlive any single activity instance.
 */
package com.qoutesd.quotesdesig;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

import app.messages.ContentAdHost;
import app.messages.FavoriteEntry;
import app.messages.FavoritesFragment;
import app.messages.MessageAdapter;

/**
 * The messages screen: every message of the string-arrays with its type, and the Favorites button
 * that opens FavoritesFragment over the list. The row buttons read the static counters and the
 * progress bar.
 */
public class MessageActivity extends FragmentActivity {
    /**
     * Static, so it holds the view of the most recently created activity; it is assigned before
     * the adapter is attached.
     */
    public static ProgressBar progressBar;
    /**
     * Per-button click counts; the tests show that clicks made at counts 0, 9, 18 and so on go
     * through an ad. Because they are static, tests reset them.
     */
    public static int copyCount;
    public static int shareCount;
    public static int whatsAppCount;
    public static int instagramCount;
    public static int messengerCount;

    public InterstitialAd contentAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        progressBar = findViewById(R.id.progressBar);

        String[] texts = getResources().getStringArray(R.array.messages);
        String[] types = getResources().getStringArray(R.array.message_types);
        ArrayList<FavoriteEntry> messages = new ArrayList<>();
        // The arrays are paired by index, so types needs at least as many entries as texts, or
        // types[i] throws.
        for (int i = 0; i < texts.length; i++) {
            messages.add(new FavoriteEntry(texts[i], types[i]));
        }
        RecyclerView recyclerView = findViewById(R.id.messageRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageAdapter(this, messages, null, new AdRequest.Builder().build(),
                new AdRequest.Builder().build(), new AdRequest.Builder().build(), new AdRequest.Builder().build(),
                new AdRequest.Builder().build(), null, null, null, null));

        findViewById(R.id.favoritesButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace puts the fragment in favoritesContainer, and addToBackStack makes Back
                // pop it, which leaves the message list in view.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.favoritesContainer, new FavoritesFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Loading is asynchronous; ContentAdHost shows the ad when it arrives and only logs a
        // failure.
        InterstitialAd.load(this, "YOUR_CONTENT_AD_UNIT_ID", new AdRequest.Builder().build(), new ContentAdHost(this));
    }
}
