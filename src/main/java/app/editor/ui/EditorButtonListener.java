/*
 * Dispatches the couple editor's toolbar buttons by the type chosen at construction: 0 and 1 go
 * back, 2 opens the custom text dialog, 3 toggles the overlay picker, 4 toggles the sticker grid,
 * 5 toggles the brightness bars, and any other type mirrors the main image. The panels share four
 * views (overlay bar, brightness bar, overlay list and grid), so each branch hides the views it
 * does not use. The flags isOverlayShown, isStickerGridShown and isBrightnessShown decide whether
 * the next click opens or closes a panel. The dialog's controls are stored on the activity, where
 * DialogButtonListener reads them.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import common.ColorPickerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class EditorButtonListener implements View.OnClickListener {

    public final EditorCoupleActivity activity;
    public final int type;

    public EditorButtonListener(EditorCoupleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                // Both person images must be loaded; if either is missing, the click stops here
                // with a toast.
                if (activity.leftPersonImage.getDrawable() == null || activity.rightPersonImage.getDrawable() == null) {
                    Toast.makeText(activity, "Please Insert Image First", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opening the dialog closes the overlay and sticker panels and clears their flags,
                // so their next clicks reopen them; isBrightnessShown is not changed here.
                activity.isStickerGridShown = false;
                activity.isOverlayShown = false;
                activity.overlaySeekBar.setVisibility(View.GONE);
                activity.brightnessSeekBar.setVisibility(View.GONE);
                activity.overlayRecycler.setVisibility(View.GONE);
                activity.gridView.setVisibility(View.GONE);
                Dialog dialog = new Dialog(activity);
                // No title bar; the transparent background lets the custom layout draw its own.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_customtext);
                // Back presses and outside touches do not close the dialog.
                dialog.setCancelable(false);
                // findViewById works here because setContentView has already inflated the layout;
                // textInput is kept on the activity for the OK handler to read.
                activity.textInput = dialog.findViewById(R.id.et_view);
                dialog.setTitle("Text Appearance");
                dialog.show();
                activity.fontSpinner = dialog.findViewById(R.id.spinner_text_style);
                activity.colorButton = dialog.findViewById(R.id.ibtn_color_text);
                // Mode 1 makes the adapter cast its host to the couple editor and load each row's
                // font from that activity's fontFiles.
                FontSpinnerAdapter fontSpinnerAdapter = new FontSpinnerAdapter(activity, activity, activity.fontFiles, 1);
                activity.fontSpinner.setAdapter(fontSpinnerAdapter);
                activity.fontSpinner.setOnItemSelectedListener(new FontSelectListener(3, this));
                activity.colorButton.setBackgroundColor(activity.app.textColor);
                activity.colorButton.setOnClickListener(new ColorPickerListener(4, this));
                // Cancel gets type 0, which dismisses, and OK gets type 1, which builds the text
                // view; both share this dialog instance.
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogButtonListener(this, dialog, 0));
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new DialogButtonListener(this, dialog, 1));
                return;
            case 3:
                // A second click closes the overlay panel by hiding all four shared views.
                if (activity.isOverlayShown) {
                    activity.isOverlayShown = false;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.GONE);
                    return;
                }
                activity.isOverlayShown = true;
                activity.overlayRecycler.setVisibility(View.VISIBLE);
                activity.overlaySeekBar.setVisibility(View.VISIBLE);
                activity.brightnessSeekBar.setVisibility(View.VISIBLE);
                activity.gridView.setVisibility(View.GONE);
                // The choices are three fixed drawables, and a new mode 1 adapter is built on each
                // opening. Tapping an item shows that overlay and hooks the overlay bar to its
                // opacity.
                ArrayList<Integer> models = new ArrayList<>();
                Collections.addAll(models, R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3);
                activity.adapter = new StickerCategoryAdapter(activity, models, 1);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                activity.overlayRecycler.setLayoutManager(linearLayoutManager);
                activity.overlayRecycler.setAdapter(activity.adapter);
                return;
            case 4:
                if (activity.leftPersonImage.getDrawable() == null || activity.rightPersonImage.getDrawable() == null) {
                    Toast.makeText(activity, "To edit, insert image first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isOverlayShown is cleared first, so after the grid has been used, the overlay
                // button opens its panel rather than closing it.
                activity.isOverlayShown = false;
                if (activity.isStickerGridShown) {
                    activity.isStickerGridShown = false;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.GONE);
                    return;
                }
                activity.isStickerGridShown = true;
                activity.overlaySeekBar.setVisibility(View.GONE);
                activity.brightnessSeekBar.setVisibility(View.GONE);
                activity.overlayRecycler.setVisibility(View.GONE);
                activity.gridView.setVisibility(View.VISIBLE);
                AssetManager assets = activity.getAssets();
                try {
                    // If listing fails, fileNames keeps its previous value; if it was never set, the
                    // next line throws.
                    activity.fileNames = assets.list("stickers");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The adapter receives one less than the number of listed names: for 5 files in
                // stickers it gets 4, and for an empty folder it gets -1.
                StickerAdapter stickerAdapter = new StickerAdapter(activity, activity, activity.fileNames.length - 1);
                activity.gridView.setAdapter(stickerAdapter);
                return;
            case 5:
                // Unlike the text and sticker buttons, this check refuses only when both images
                // are missing; one loaded image is enough to open the bars.
                if (activity.leftPersonImage.getDrawable() == null && activity.rightPersonImage.getDrawable() == null) {
                    Toast.makeText(activity, "Please Insert Image First", Toast.LENGTH_SHORT).show();
                } else if (activity.isBrightnessShown) {
                    activity.isBrightnessShown = false;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.GONE);
                } else {
                    activity.isBrightnessShown = true;
                    activity.gridView.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.overlaySeekBar.setVisibility(View.VISIBLE);
                    // Both bars are reset to 45 out of 90 each time the panel opens. Progress is
                    // set before the new listeners are attached, so the reset does not reach them.
                    // The overlay bar then filters the selected person (type 1) and the brightness
                    // bar filters the main image (type 2), replacing any earlier listeners.
                    activity.overlaySeekBar.setMax(90);
                    activity.overlaySeekBar.setProgress(45);
                    activity.overlaySeekBar.setOnSeekBarChangeListener(new ColorSeekListener(activity, 1));
                    activity.brightnessSeekBar.setVisibility(View.VISIBLE);
                    activity.brightnessSeekBar.setMax(90);
                    activity.brightnessSeekBar.setProgress(45);
                    activity.brightnessSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(activity, 2));
                }
                return;
            default:
                // Toggles horizontal mirroring of the main image.
                if (activity.isUnmirrored) {
                    // A true isUnmirrored means the image is currently shown normally, so a scale
                    // of -1 flips it.
                    activity.mainImage.setScaleX(-1.0F);
                } else {
                    activity.mainImage.setScaleX(1.0F);
                }
                // The flag flips on every click, so each click alternates the mirrored and
                // normal orientations.
                activity.isUnmirrored = !activity.isUnmirrored;
                return;
        }
    }
}
