/*
 * Test helpers shared by both screen tests. They start MessageActivity from the app's launch
 * intent, run queued main-thread work and lay the window out, find list rows and click buttons
 * inside them, and read back the clipboard and the next started intent. Tests call idle after any
 * action that posts work, since rows, fragments and ad callbacks appear only after the looper has
 * run and the window has been laid out.
 */
package com.qoutesd.quotesdesig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and works its screens as a person would. */
final class Screens {
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static MessageActivity start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup takes the activity through create, start and resume; the idle after it lets the
        // opening ad finish.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, launch).setup().get();
        idle(activity);
        return activity;
    }

    /** Runs what the main looper holds, then lays the window out at the screen's size. */
    static void idle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor at the exact screen size makes RecyclerView bind its
        // visible rows, which row depends on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this reaches only rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int listId, int position, int buttonId) {
        row(activity, listId, position).findViewById(buttonId).performClick();
    }

    static CharSequence clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, which the tests use to show that a copy is
        // still pending.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null;
    }

    static Intent nextStarted() {
        // Takes the next started intent off Robolectric's record, or null when none was started;
        // each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
