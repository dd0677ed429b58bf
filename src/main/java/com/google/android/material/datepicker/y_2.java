package com.google.android.material.datepicker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;

import java.io.IOException;
import java.io.InputStream;

import app.editor.ui.StickerAdapter;

/**
 * A tap on a sticker in the grid: stickers/<position>.png goes onto the editor's sticker view,
 * which shows. Kind 1 serves EditorActivity, kind 3 EditorCoupleActivity.
 */
public final class y_2 implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;
    public final int kind;

    public y_2(StickerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        StickerBtn stickerView;
        switch (kind) {
            case 1:
                stickerView = EditorActivity.stickerBtn;
                break;
            default:
                stickerView = EditorCoupleActivity.stickerView;
        }
        try (InputStream in = ((Context) adapter.host).getAssets().open("stickers/" + position + ".png")) {
            stickerView.setVisibility(View.VISIBLE);
            stickerView.addSticker(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
