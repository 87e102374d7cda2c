/*
 * Copies the text of one favorites row to the clipboard and shows a short toast. It touches no
 * counter and no progress bar, so a copy here never takes an ad step.
 */
package app.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler that copies one favorite's text to the clipboard.
 */
public final class CopyQuoteListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;

    public CopyQuoteListener(FavoritesAdapter favoritesAdapter, int position) {
        adapter = favoritesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((ClipboardManager) adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", adapter.messages.get(position).message));
        Toast.makeText(adapter.context, "تم النسخ الي الحافظة", Toast.LENGTH_SHORT).show();
    }
}
