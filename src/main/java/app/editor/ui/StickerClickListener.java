/*
 * Puts the sticker image for the tapped grid position onto one of the two editors' static sticker
 * views, chosen by kind, and shows that view. A sticker asset that cannot be opened only logs its
 * stack trace.
 */
package app.editor.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;

import java.io.IOException;
import java.io.InputStream;

/**
 * A tap on a sticker in the grid: stickers/<position>.png goes onto the editor's sticker view,
 * which shows. Kind 1 serves EditorActivity, kind 3 EditorCoupleActivity.
 */
public final class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;
    public final int kind;

    public StickerClickListener(StickerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        StickerBtn stickerView;
        // Any kind other than 1 falls through to the couple editor's view, so kind 3 and any
        // unexpected kind behave the same.
        switch (kind) {
            case 1:
                stickerView = EditorActivity.stickerBtn;
                break;
            default:
                stickerView = EditorCoupleActivity.stickerView;
        }
        // Position 0 opens stickers/0.png. If open throws, the view is never made visible.
        // try-with-resources closes the stream after decoding.
        try (InputStream in = adapter.host.getAssets().open("stickers/" + position + ".png")) {
            stickerView.setVisibility(View.VISIBLE);
            stickerView.addSticker(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
