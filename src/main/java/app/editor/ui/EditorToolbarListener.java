/*
 * Click handler for the single-image editor's toolbar, with one mode per button. Some modes open
 * the square cropper. One opens the text dialog and wires its spinner, color button and OK/Cancel
 * buttons back to this listener. Other modes toggle the overlay strip, the asset sticker grid or
 * the two brightness bars. Those panels share visibility and the activity's isOverlayShown,
 * isStickerGridShown and isBrightnessShown flags, and opening one panel hides the others. The last
 * mode mirrors the main image.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import common.ColorPickerListener;

import cropper.CropOptions;
import cropper.Guidelines;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class EditorToolbarListener implements View.OnClickListener{

    /**
     * Chosen at construction; each toolbar button gets its own instance with a fixed mode.
     */
    public final int mode;

    public final EditorActivity activity;

    public EditorToolbarListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            // Modes 0 and 1 behave the same, both acting as Back.
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2: {
                // Open the cropper with a fixed 1:1 aspect ratio
                CropOptions options = new CropOptions();
                options.guidelines = Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.fixAspectRatio = true;
                options.validate();
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The result arrives in the activity's onActivityResult under request code 203.
                activity.startActivityForResult(intent, 203);
                break;
            }
            case 3: {
                // The overlay and sticker flags are cleared along with their views, so the next
                // toggle of either panel starts by showing it.
                activity.isStickerGridShown=false;
                activity.isOverlayShown = false;
                activity.overlaySeekBar.setVisibility(View.GONE);
                activity.brightnessSeekBar.setVisibility(View.GONE);
                activity.overlayRecycler.setVisibility(View.GONE);
                activity.gridView.setVisibility(View.GONE);
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_customtext);
                // Not cancelable, so only the Cancel and OK buttons close it.
                dialog.setCancelable(false);
                // The input, spinner and color button are stored on the activity because
                // TextDialogListener and the color listeners read them later through
                // owner.activity.
                activity.textInput = dialog.findViewById(R.id.et_view);
                dialog.setTitle("Text Appearance");
                dialog.show();
                activity.fontSpinner = dialog.findViewById(R.id.spinner_text_style);
                activity.colorButton = dialog.findViewById(R.id.ibtn_color_text);
                FontSpinnerAdapter fontAdapter = new FontSpinnerAdapter(activity, activity, activity.fontFiles, 0);
                activity.fontSpinner.setAdapter(fontAdapter);
                activity.fontSpinner.setOnItemSelectedListener(new FontSelectListener(2, this));
                activity.colorButton.setBackgroundColor(activity.app.textColor);
                // Passing this as owner matters: ColorPickListener mode 0 casts the owner back to
                // EditorToolbarListener to reach the color button and app.textColor.
                activity.colorButton.setOnClickListener(new ColorPickerListener(3, this));
                Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                // TextDialogListener mode 0 only dismisses; mode 1 builds the text label from the
                // dialog's input.
                cancelButton.setOnClickListener(new TextDialogListener(this, dialog, 0));
                Button btnOk = dialog.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new TextDialogListener(this, dialog, 1));
                break;
            }
            // Toggles the overlay panel; turning it on builds a new adapter over the overlays each time.
            case 4:
                // Showing the overlay strip hides the sticker grid but does not reset
                // isStickerGridShown.
                if (activity.isOverlayShown) {
                    activity.isOverlayShown = false;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.GONE);
                } else {
                    activity.isOverlayShown = true;
                    activity.overlayRecycler.setVisibility(View.VISIBLE);
                    activity.overlaySeekBar.setVisibility(View.VISIBLE);
                    activity.brightnessSeekBar.setVisibility(View.VISIBLE);
                    activity.gridView.setVisibility(View.GONE);
                    ArrayList<Integer> models = new ArrayList<>();
                    // Only these three drawables are offered as overlays.
                    Collections.addAll(models, R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3);
                    activity.adapter = new StickerCategoryAdapter(activity,models,0);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    activity.overlayRecycler.setLayoutManager(linearLayoutManager);
                    activity.overlayRecycler.setAdapter(activity.adapter);
                }
                break;
            case 5: {
                // Without a photo in the photo area the sticker grid does not open.
                if (activity.photoImage.getDrawable() == null) {
                    Toast.makeText(activity, "To edit, insert image first", Toast.LENGTH_SHORT).show();
                    break;
                }
                activity.isOverlayShown = false;
                // Opening or closing the sticker grid always clears the overlay flag, because both
                // panels share the same views.
                if (activity.isStickerGridShown) {
                    activity.isStickerGridShown = false;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.GONE);
                } else {
                    activity.isStickerGridShown = true;
                    activity.overlaySeekBar.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.overlayRecycler.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.VISIBLE);
                    AssetManager assets = activity.getAssets();
                    try {
                        // The asset folder is listed again on every opening. If listing throws,
                        // fileNames keeps its previous value.
                        activity.fileNames = assets.list("stickers");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The count is one less than the number of files. For example, 21 files give
                    // 20 cells, which the adapter loads as 0.png to 19.png.
                    StickerAdapter stickerAdapter = new StickerAdapter(activity, activity, activity.fileNames.length - 1);
                    activity.gridView.setAdapter(stickerAdapter);
                }
                break;
            }
            case 6:
                // Brightness works on the touched image, so this mode needs one selected.
                if (activity.touchedImage != null) {
                    if (activity.isBrightnessShown) {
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
                        // Both bars run from 0 to 90 and start at 45, the midpoint.
                        // SeekBarListener mode 1 filters the touched image, and mode 2 the main
                        // image. The overlay bar is reused here, so its opacity listener is
                        // replaced.
                        activity.overlaySeekBar.setMax(90);
                        activity.overlaySeekBar.setProgress(45);
                        activity.overlaySeekBar.setOnSeekBarChangeListener(new SeekBarListener(activity, 1));
                        activity.brightnessSeekBar.setVisibility(View.VISIBLE);
                        activity.brightnessSeekBar.setMax(90);
                        activity.brightnessSeekBar.setProgress(45);
                        activity.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(activity, 2));
                    }
                } else {
                    Toast.makeText(activity, "Please Insert Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                // Mirror the main image horizontally
                if (activity.isUnmirrored) {
                    // isUnmirrored true means the image is shown normally: scaleX -1 flips it, and
                    // the flag is then inverted so the next click restores scaleX 1.
                    activity.mainImage.setScaleX(-1);
                } else {
                    activity.mainImage.setScaleX(1);
                }
                activity.isUnmirrored=!(activity.isUnmirrored);
                break;
            default: {
                // Same square crop launch as mode 2, used for any mode above 7.
                CropOptions options = new CropOptions();
                options.guidelines = Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.fixAspectRatio = true;
                options.validate();
                options.validate();
                Intent intent = new Intent();
                intent.setClass(activity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                activity.startActivityForResult(intent, 203);
            }

        }
    }
}
