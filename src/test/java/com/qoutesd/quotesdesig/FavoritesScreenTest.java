/*
 * Robolectric tests of the favorites screen, driven as a user would drive it: tap hearts on the
 * main list to store favorites, press Favorites, then use the buttons on its rows. They check that
 * the list mirrors the FAVORITE table, that its heart removes a row, and that copy, share and the
 * three app buttons send the favorite's text with no ad step. Back must return to the message
 * list.
 */
package com.qoutesd.quotesdesig;

import static com.qoutesd.quotesdesig.MessagesScreenTest.assertSent;
import static com.qoutesd.quotesdesig.MessagesScreenTest.storedFavorites;
import static com.qoutesd.quotesdesig.Screens.app;
import static com.qoutesd.quotesdesig.Screens.click;
import static com.qoutesd.quotesdesig.Screens.clipboard;
import static com.qoutesd.quotesdesig.Screens.idle;
import static com.qoutesd.quotesdesig.Screens.nextStarted;
import static com.qoutesd.quotesdesig.Screens.row;
import static com.qoutesd.quotesdesig.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesScreenTest {
    private String[] texts;
    private String[] types;
    private MessageActivity activity;

    @Before
    public void startTheApp() {
        texts = app().getResources().getStringArray(R.array.messages);
        types = app().getResources().getStringArray(R.array.message_types);
        activity = start();
    }

    /**
     * Each heart click on the main list stores that message, and the idle after it lets the
     * click's work and the relayout finish before the next row is clicked. The list is returned
     * only after the fragment transaction has run.
     */
    private RecyclerView openFavorites(int... hearts) {
        for (int position : hearts) {
            click(activity, R.id.messageRecycler, position, R.id.imageView5);
            idle(activity);
        }
        activity.findViewById(R.id.favoritesButton).performClick();
        idle(activity);
        return activity.findViewById(R.id.favoriteRecycler);
    }

    @Test
    public void opensWithEveryFavoriteAndEmptyWithNone() {
        assertEquals(0, openFavorites().getAdapter().getItemCount());
        // Back pops the empty fragment, so the second open builds a new adapter, which reads the
        // two new rows; an adapter reads the table only once.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(activity);

        assertEquals(2, openFavorites(0, 2).getAdapter().getItemCount());
        // The test expects rows in the order they were stored, so favorite row 0 is message 0 and
        // favorite row 1 is message 2.
        int[] stored = {0, 2};
        for (int i = 0; i < stored.length; i++) {
            View row = row(activity, R.id.favoriteRecycler, i);
            assertEquals(texts[stored[i]], ((TextView) row.findViewById(R.id.textView7)).getText().toString());
            ImageView heart = row.findViewById(R.id.imageView5);
            assertEquals(R.drawable.ic_favorite_black, shadowOf(heart.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void heartRemovesTheFavorite() {
        RecyclerView favorites = openFavorites(0, 2);
        // Removing favorite row 0, which is message 0, leaves message 2 alone in the table and
        // moves it up to row 0.
        click(activity, R.id.favoriteRecycler, 0, R.id.imageView5);
        idle(activity);
        assertEquals(List.of(texts[2] + "|" + types[2]), storedFavorites());
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals(texts[2], ((TextView) row(activity, R.id.favoriteRecycler, 0).findViewById(R.id.textView7)).getText().toString());
    }

    @Test
    public void copyCopiesWithoutAnAd() {
        // The shared counter is set to 0 so that, if this copy were counted like the main list's,
        // it would take the ad path and show the bar; GONE shows that it does not.
        MessageActivity.copyCount = 0;
        openFavorites(3);
        click(activity, R.id.favoriteRecycler, 0, R.id.imageView1);
        assertEquals(texts[3], clipboard().toString());
        assertEquals("تم النسخ الي الحافظة", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, MessageActivity.progressBar.getVisibility());
    }

    @Test
    public void shareSendsPlainText() {
        openFavorites(1);
        click(activity, R.id.favoriteRecycler, 0, R.id.imageView6);
        assertSent(nextStarted(), null, texts[1]);
    }

    @Test
    public void appButtonsSendTheTextOrAskToInstall() {
        openFavorites(4);
        // The three arrays are parallel: index 0 is WhatsApp, 1 is Messenger and 2 is Instagram.
        int[] buttons = {R.id.imageView, R.id.imageView2, R.id.imageViewi};
        String[] packages = {"com.whatsapp", "com.facebook.orca", "com.instagram.android"};
        String[] toasts = {"Please Install whatsapp", "Please Install Facebook Messenger", "Please Install instagram"};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, R.id.favoriteRecycler, 0, buttons[i]);
            assertSent(nextStarted(), packages[i], texts[4]);
        }
        // With checkActivities on, Robolectric resolves each started intent, so with no such app
        // installed startActivity throws and each listener's catch shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int i = 0; i < buttons.length; i++) {
            click(activity, R.id.favoriteRecycler, 0, buttons[i]);
            assertNull(nextStarted());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backReturnsToTheMessages() {
        openFavorites(0);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(activity);
        // No fragment in the container after Back means the transaction was popped, and the main
        // list is showing again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.favoritesContainer));
        assertEquals(texts[0], ((TextView) row(activity, R.id.messageRecycler, 0).findViewById(R.id.textView7)).getText().toString());
    }
}
