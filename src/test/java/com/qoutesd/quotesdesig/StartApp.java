/*
 * Reads each row's two text views from the activity that Screens.start() returns, then draws the
 * decor view into an ARGB bitmap and writes it out as a lossless PNG.
 */
package com.qoutesd.quotesdesig;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start in Robolectric, not a test (README: mvn test -Dtest=StartApp): MessageActivity
 * launched as the launcher does, at a phone's size. It prints each row shown and saves the window
 * as target/messages-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MessageActivity activity = Screens.start();
        RecyclerView list = activity.findViewById(R.id.messageRecycler);
        // Only child views that are attached right now are counted, so rows scrolled out of the
        // viewport are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row must contain TextViews with both ids; if one is missing, findViewById
            // returns null and getText throws.
            System.out.println(((TextView) row.findViewById(R.id.textView7)).getText()
                    + "  [" + ((TextView) row.findViewById(R.id.textView8)).getText() + "]");
        }
        View window = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream constructor throws.
        try (OutputStream png = new FileOutputStream("target/messages-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/messages-screen.png");
    }
}
