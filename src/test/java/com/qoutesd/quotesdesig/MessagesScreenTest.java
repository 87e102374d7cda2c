/*
 * Robolectric tests of the main messages screen and the ad steps around its row buttons. Each test
 * starts the app through its launch intent, clicks row buttons, and runs the main looper with idle
 * so that queued ad loads, shows and dismissals complete. The static counters are reset before
 * each test because they decide which clicks take the ad path, and a forced load failure is undone
 * after each one. The checks cover the listed rows, the opening ad, the clipboard, sent intents,
 * the FAVORITE table and the heart icons, and confirm that a failed load or show never blocks the
 * action.
 */
package com.qoutesd.quotesdesig;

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

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.messages.MessageAdapter;
import database.DatabaseSetup;

@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    private static final String COPIED = "تم النسخ الي الحافظة";
    /**
     * Parallel arrays: the share button sends with no package, and the other three each target one
     * app; assertSent compares the intent's package with these entries.
     */
    private static final int[] SEND_BUTTONS = {R.id.imageView6, R.id.imageView, R.id.imageView2, R.id.imageViewi};
    private static final String[] SEND_PACKAGES = {null, "com.whatsapp", "com.facebook.orca", "com.instagram.android"};

    private String[] texts;
    private String[] types;

    /**
     * The counters are statics that survive between tests, so every test starts them at zero.
     */
    @Before
    public void resetCounters() {
        MessageActivity.copyCount = 0;
        MessageActivity.shareCount = 0;
        MessageActivity.whatsAppCount = 0;
        MessageActivity.instagramCount = 0;
        MessageActivity.messengerCount = 0;
        texts = app().getResources().getStringArray(R.array.messages);
        types = app().getResources().getStringArray(R.array.message_types);
    }

    @After
    public void letLoadsSucceed() {
        // failLoadsWith is a static call, so the error that failedLoadStillCopiesAndSends sets
        // would otherwise outlive that test; passing null after each test undoes it.
        InterstitialAd.failLoadsWith(null);
    }

    @Test
    public void startListsEveryMessageWithItsType() {
        MessageActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.messageRecycler);
        // One row per text, and each row's textView8 must show the type at the same index.
        assertEquals(texts.length, list.getAdapter().getItemCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) row(activity, R.id.messageRecycler, i).findViewById(R.id.textView7)).getText().toString());
            assertEquals(types[i], ((TextView) row(activity, R.id.messageRecycler, i).findViewById(R.id.textView8)).getText().toString());
        }
    }

    @Test
    public void contentAdShowsOnceOnOpeningAndIsDroppedWhenClosed() {
        MessageActivity activity = start();
        // Exactly one show log and one dismiss log under the ContentValues tag after start mean
        // the opening ad ran once and closed.
        assertEquals(1, countLogs("ContentValues", "Ad showed fullscreen content."));
        assertEquals(1, countLogs("ContentValues", "Ad dismissed fullscreen content."));
        assertNull(activity.contentAd);
    }

    @Test
    public void copyGoesThroughTheAdThenCopiesAtOnce() {
        MessageActivity activity = start();
        click(activity, R.id.messageRecycler, 1, R.id.imageView1);
        // The first copy is at count 0, so it takes the ad path: the bar is visible and nothing is
        // copied until the looper runs.
        assertEquals(View.VISIBLE, MessageActivity.progressBar.getVisibility());
        assertNull(clipboard());

        idle(activity);
        assertEquals(View.GONE, MessageActivity.progressBar.getVisibility());
        // After the ad closes, the kept copy ad is dropped and the text has been copied.
        assertNull(adapter(activity).adCopy);
        assertEquals(texts[1], clipboard().toString());
        assertEquals(COPIED, ShadowToast.getTextOfLatestToast());

        // The second copy is at count 1, off the ad path, so the text is copied without an idle.
        click(activity, R.id.messageRecycler, 2, R.id.imageView1);
        assertEquals(texts[2], clipboard().toString());
    }

    @Test
    public void shareSendsPlainTextAfterTheAd() {
        MessageActivity activity = start();
        click(activity, R.id.messageRecycler, 3, R.id.imageView6);
        // Nothing has started before idle, because the share waits for its ad to finish.
        assertNull(nextStarted());
        idle(activity);
        assertSent(nextStarted(), null, texts[3]);
    }

    @Test
    public void whatsAppSendsTheTextOrAsksToInstall() {
        assertSendsToApp(R.id.imageView, "com.whatsapp", "Please Install whatsapp");
    }

    @Test
    public void messengerSendsTheTextOrAsksToInstall() {
        assertSendsToApp(R.id.imageView2, "com.facebook.orca", "Please Install Facebook Messenger");
    }

    @Test
    public void instagramSendsTheTextOrAsksToInstall() {
        assertSendsToApp(R.id.imageViewi, "com.instagram.android", "Please Install instagram");
    }

    @Test
    public void heartStoresThenDeletesTheMessage() {
        MessageActivity activity = start();
        click(activity, R.id.messageRecycler, 4, R.id.imageView5);
        idle(activity);
        assertEquals(List.of(texts[4] + "|" + types[4]), storedFavorites());
        assertHeartsMatch(activity, 4);

        // A second click on the same heart deletes the row, and every heart returns to the border
        // icon.
        click(activity, R.id.messageRecycler, 4, R.id.imageView5);
        idle(activity);
        assertEquals(List.of(), storedFavorites());
        assertHeartsMatch(activity, -1);
    }

    @Test
    public void favoriteNeedsTheSameTextAndType() {
        DatabaseSetup setup = new DatabaseSetup(app());
        // The first seeded row has the right text but a longer type, so only row 1, which matches
        // on both, shows a filled heart.
        store(setup, texts[0], types[0] + " and more");
        store(setup, texts[1], types[1]);
        assertHeartsMatch(start(), 1);
    }

    @Test
    public void everyNinthClickOfEachButtonGoesThroughAnAd() {
        MessageActivity activity = start();
        for (int button : new int[]{R.id.imageView1, R.id.imageView6, R.id.imageView, R.id.imageView2, R.id.imageViewi}) {
            // Ten clicks per button at counts 0 to 9: only 0 and 9 satisfy count % 9 == 0, so
            // exactly those two show the progress bar. Each counter ends at 10, which shows that
            // every button keeps its own count.
            for (int count = 0; count < 10; count++) {
                click(activity, R.id.messageRecycler, 0, button);
                boolean adPath = MessageActivity.progressBar.getVisibility() == View.VISIBLE;
                assertEquals("click at count " + count, count % 9 == 0, adPath);
                idle(activity);
            }
        }
        assertEquals(10, MessageActivity.copyCount);
        assertEquals(10, MessageActivity.shareCount);
        assertEquals(10, MessageActivity.whatsAppCount);
        assertEquals(10, MessageActivity.instagramCount);
        assertEquals(10, MessageActivity.messengerCount);
    }

    @Test
    public void failedLoadStillCopiesAndSends() {
        // Every load now fails, the opening ad included, yet each action still completes and the
        // bar ends hidden.
        InterstitialAd.failLoadsWith(new LoadAdError("no fill"));
        MessageActivity activity = start();
        click(activity, R.id.messageRecycler, 0, R.id.imageView1);
        idle(activity);
        assertEquals(texts[0], clipboard().toString());
        for (int i = 0; i < SEND_BUTTONS.length; i++) {
            click(activity, R.id.messageRecycler, 1, SEND_BUTTONS[i]);
            idle(activity);
            assertEquals(View.GONE, MessageActivity.progressBar.getVisibility());
            assertSent(nextStarted(), SEND_PACKAGES[i], texts[1]);
        }
    }

    @Test
    public void failedShowOfAKeptAdStillCopiesAndSends() {
        MessageActivity activity = start();
        MessageAdapter adapter = adapter(activity);
        // Puts an ad that was already shown in the copy slot, so showing the kept ad fails when
        // the button is clicked.
        adapter.adCopy = shownAd(activity);
        click(activity, R.id.messageRecycler, 2, R.id.imageView1);
        idle(activity);
        assertEquals(texts[2], clipboard().toString());

        adapter.adShare = shownAd(activity);
        adapter.adWhatsApp = shownAd(activity);
        adapter.adMessenger = shownAd(activity);
        adapter.adInstagram = shownAd(activity);
        for (int i = 0; i < SEND_BUTTONS.length; i++) {
            click(activity, R.id.messageRecycler, 3, SEND_BUTTONS[i]);
            idle(activity);
            assertEquals(View.GONE, MessageActivity.progressBar.getVisibility());
            assertSent(nextStarted(), SEND_PACKAGES[i], texts[3]);
        }
    }

    /**
     * Runs both paths for one app button. First the app resolves and the intent is captured. Then
     * checkActivities makes the start throw, so nothing is recorded and the install toast appears.
     * The second click is at count 1, so it needs no idle.
     */
    private void assertSendsToApp(int button, String packageName, String toast) {
        MessageActivity activity = start();
        click(activity, R.id.messageRecycler, 5, button);
        idle(activity);
        assertSent(nextStarted(), packageName, texts[5]);

        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.messageRecycler, 5, button);
        assertNull(nextStarted());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the four parts every send intent shares: the action, the plain-text type, the target
     * package (null for the share button) and the text extra.
     */
    static void assertSent(Intent intent, String packageName, String text) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(packageName, intent.getPackage());
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Every row's heart is filled for the row at favorite alone (none when it is -1). */
    private void assertHeartsMatch(MessageActivity activity, int favorite) {
        for (int i = 0; i < texts.length; i++) {
            ImageView heart = row(activity, R.id.messageRecycler, i).findViewById(R.id.imageView5);
            int expected = i == favorite ? R.drawable.ic_favorite_black : R.drawable.ic_favorite_border;
            assertEquals("row " + i, expected, shadowOf(heart.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Reads the table through a new DatabaseSetup as text|type strings in cursor order;
     * try-with-resources closes the cursor.
     */
    static List<String> storedFavorites() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new DatabaseSetup(app()).getReadableDatabase().rawQuery("select MESSAGE_TEXT, MESSAGE_TYPE from FAVORITE", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1));
            }
        }
        return rows;
    }

    /**
     * Inserts a row directly, before the activity starts, so a test can seed rows the UI would not
     * create.
     */
    private static void store(DatabaseSetup setup, String text, String type) {
        ContentValues values = new ContentValues();
        values.put("MESSAGE_TEXT", text);
        values.put("MESSAGE_TYPE", type);
        setup.getWritableDatabase().insert("FAVORITE", null, values);
    }

    /**
     * The main list's adapter, whose kept-ad fields the tests read and set.
     */
    private static MessageAdapter adapter(MessageActivity activity) {
        return (MessageAdapter) ((RecyclerView) activity.findViewById(R.id.messageRecycler)).getAdapter();
    }

    /** An ad that has been shown once, so showing it again fails. */
    private static InterstitialAd shownAd(MessageActivity activity) {
        // The callback writes into a one-element array because an anonymous class can only use
        // effectively final locals; the first idle completes the load and the second the show.
        InterstitialAd[] loaded = new InterstitialAd[1];
        InterstitialAd.load(activity, "test", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                loaded[0] = interstitialAd;
            }
        });
        idle(activity);
        loaded[0].show(activity);
        idle(activity);
        return loaded[0];
    }

    private static long countLogs(String tag, String message) {
        // Counts the log lines under one tag whose message matches exactly.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
