/*
 * Robolectric tests for the single-photo editor. Each starts from the Start list with a picked
 * test photo and asserts on real views, bitmaps, touch matrices, dialogs and toasts. The static
 * helpers photo, editor, crop, bitmapOf, oneSticker, ask and shareSetAsAndNo are also used by
 * CoupleEditorTest, so changing them changes both suites. The tests cover the turned and blurred
 * background, cropping and gestures on the photo, text with font and colour, overlays, stickers
 * and their corner handles, tint filters, flip, and the save, share and set-as flows.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /** A 40x20 photo, red on the left and blue on the right, stored turned: EXIF orientation 6. */
    static Uri photo() throws Exception {
        // The left half is red and the right half blue, so both a turn and a blur show up in the
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the two halves close to their pure colours despite JPEG
            // compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // EXIF orientation 6 asks for a 90 degree clockwise turn, so an editor that honours it
        // shows the photo 20 wide and 40 tall.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        return Uri.fromFile(file);
    }

    static EditorActivity editor() throws Exception {
        Activity frames = ListsTest.open("Start");
        // Starts the intent ListsTest.pickPhoto produces for this photo and casts the result to
        // EditorActivity.
        return (EditorActivity) Host.start(ListsTest.pickPhoto(frames, photo()));
    }

    /**
     * Taps the view, goes through the cropper with a photo of the picker, hands back its result and
     * returns the cropped picture. (Robolectric's MediaStore getBitmap answers a blank 100 px one.)
     */
    static Bitmap crop(Activity editor, View tapped) throws Exception {
        tapped.performClick();
        // The tap has started the cropper for a result; that request is launched here as a real
        // cropper activity.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cropper = Host.start(request);
        // The cropper first asks for an image with ACTION_GET_CONTENT. The test answers with a
        // fresh copy of the test photo.
        Intent picker = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(cropper).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo()));
        // Receiving the picked image must finish the cropper with its result straight away.
        assertTrue(cropper.isFinishing());
        // Hands the cropper's result back to the editor against the original request, which
        // reaches its onActivityResult.
        Host.returnResult(editor, request, cropper);
        // Clears the started activities so later getNextStartedActivity checks see only new
        // starts.
        shadowOf(editor).clearNextStartedActivities();
        s5.CropResult result = shadowOf(cropper).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        // Decodes the bitmap from the file the cropper wrote, not from the editor's view.
        return android.graphics.BitmapFactory.decodeFile(result.uri.getPath());
    }

    static Bitmap bitmapOf(View view) {
        // Only works for views showing a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    @Test
    public void opensWithTheFrameOverThePhotoAreaAndThePhotoTurnedAndBlurredBehind() throws Exception {
        EditorActivity editor = editor();
        // The frame shows as the exact stored bitmap, and its layer is visible while the app has
        // one.
        assertSame(editor.app.frameBitmap, bitmapOf(editor.findViewById(R.id.main_img)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frameContainer).getVisibility());
        Bitmap background = bitmapOf(editor.findViewById(R.id.bgImage));
        // 20 by 40 proves the EXIF turn was applied to the 40 by 20 photo.
        assertEquals(20, background.getWidth());
        assertEquals(40, background.getHeight());
        // After the turn, red is on top and blue below, meeting at y 20. Pixel 10,20 has red and
        // blue both above 40, which shows the blur mixed them.
        int middle = background.getPixel(10, 20);
        assertTrue(Color.red(middle) > 40 && Color.blue(middle) > 40);
        // Every tool panel and the sticker view start hidden.
        for (int id : new int[]{R.id.seekBrightness, R.id.seekOverlay, R.id.recyclerOverlay, R.id.gridView, R.id.sticker_view}) {
            assertEquals(View.GONE, editor.findViewById(id).getVisibility());
        }
    }

    @Test
    public void withNoFrameInTheAppTheLayerHidesAndACroppedPhotoStillShows() throws Exception {
        Activity frames = ListsTest.open("Start");
        Intent pick = ListsTest.pickPhoto(frames, photo());
        ((FrameColoringApplication) frames.getApplication()).frameBitmap = null;
        // frameBitmap is cleared after the pick but before the editor starts, so onCreate finds no
        // frame.
        EditorActivity editor = (EditorActivity) Host.start(pick);
        assertEquals(View.GONE, editor.findViewById(R.id.frameContainer).getVisibility());
        ImageView photo = editor.findViewById(R.id.iv_1);
        crop(editor, photo);
        assertNotNull(bitmapOf(photo));
        // After a crop the frame sits at half alpha, so the photo shows through it until a touch
        // on the photo ends.
        assertEquals(0.5f, editor.mainImage.getAlpha(), 0);
    }

    @Test
    public void blurMixesNeighboursKeepsAlphaAndLeavesOneColourAlone() throws Exception {
        EditorActivity editor = editor();
        Bitmap plain = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(10, 200, 30));
        // A single-colour bitmap keeps its colour: averaging equal neighbours changes nothing.
        assertEquals(Color.rgb(10, 200, 30), editor.applyStackBlur(plain).getPixel(2, 1));
        plain.eraseColor(Color.argb(128, 10, 200, 30));
        // Alpha 128 survives the blur.
        assertEquals(128, Color.alpha(editor.applyStackBlur(plain).getPixel(2, 1)));

        Bitmap two = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        two.setPixel(0, 0, Color.RED);
        two.setPixel(1, 0, Color.BLUE);
        int left = editor.applyStackBlur(two).getPixel(0, 0);
        // In a two-pixel row, each pixel takes some of the other's colour.
        assertTrue(Color.red(left) < 255 && Color.blue(left) > 0);
    }

    @Test
    public void backFromTheToolbarAndTheFrameButton() throws Exception {
        EditorActivity editor = editor();
        // The toolbar's ImageButton child is the navigation arrow; clicking it must finish the
        // editor.
        for (int i = 0; i < editor.toolbar.getChildCount(); i++) {
            if (editor.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                editor.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(editor.isFinishing());

        EditorActivity other = editor();
        // The frame tool also finishes the editor.
        other.findViewById(R.id.imgFrame).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theCroppedPhotoShowsAndDragPinchAndRotateMoveIt() throws Exception {
        EditorActivity editor = editor();
        ImageView photo = editor.findViewById(R.id.iv_1);
        editor.findViewById(R.id.imgGallery).performClick();
        // The gallery button starts the cropper with request 203, the same code the couple editor
        // checks.
        assertEquals(203, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        Bitmap cropped = crop(editor, photo);
        // A 20 by 20 square crop is taken from the 20 by 40 turned photo.
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        assertNotNull(bitmapOf(photo));
        assertEquals(0.5f, editor.mainImage.getAlpha(), 0);
        assertEquals("CLICK CENTER AND ADJUST PHOTO", ShadowToast.getTextOfLatestToast());

        float[] values = new float[9];
        // A drag from 10,10 to 30,50 shifts the image matrix by 20 across and 40 down.
        Host.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        Host.touch(photo, MotionEvent.ACTION_MOVE, 30, 50);
        photo.getImageMatrix().getValues(values);
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);
        Host.touch(photo, MotionEvent.ACTION_UP, 30, 50);
        // Lifting the finger restores the frame to full alpha.
        assertEquals(1f, editor.mainImage.getAlpha(), 0);

        Host.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer goes down at 200,100, 100 px from the first.
        Host.touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Moving it to 300,100 doubles the distance to 200, so the scale becomes 2.
        Host.touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        photo.getImageMatrix().getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        Host.touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        photo.getImageMatrix().getValues(values);
        assertEquals(0, values[Matrix.MSCALE_X], 0.01);
        assertEquals(1, Math.abs(values[Matrix.MSKEW_X]), 0.01);
    }

    @Test
    public void textGetsAFontAndAColourAndBecomesAStickerASecondAfterOk() throws Exception {
        EditorActivity editor = editor();
        Host.tap(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner fonts = dialog.findViewById(R.id.spinner_text_style);
        assertEquals(9, fonts.getAdapter().getCount());
        // Row 6 shows the sample text in a non-default typeface, so the rows preview their fonts.
        TextView row = (TextView) fonts.getAdapter().getView(6, null, fonts);
        assertEquals("Add Text", row.getText().toString());
        assertNotEquals(Typeface.DEFAULT, row.getTypeface());
        // Selection is delivered through the looper, so Host.idle runs before fontIndex is read.
        fonts.setSelection(6);
        Host.idle();
        assertEquals(6, editor.app.fontIndex);

        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        editor.colorPicker.setColor(Color.BLUE);
        Host.tap(wheel.getWindow().getDecorView(), "OK");
        // OK closes the wheel and applies the colour to textColor and the swatch background.
        assertFalse(wheel.isShowing());
        assertEquals(Color.BLUE, editor.app.textColor);
        assertEquals(Color.BLUE, ((ColorDrawable) editor.colorButton.getBackground()).getColor());

        ((EditText) dialog.findViewById(R.id.et_view)).setText("Hello");
        Host.tap(dialog.getWindow().getDecorView(), "OK");
        // Right after OK the sticker view is still hidden; the text sticker appears only after a
        // one second wait.
        assertEquals(View.GONE, EditorActivity.stickerBtn.getVisibility());
        Host.wait(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, EditorActivity.stickerBtn.getVisibility());
        assertEquals(1, EditorActivity.stickerBtn.getTotalSize());
        // The text label carries the chosen colour.
        assertEquals(Color.BLUE, editor.textLabel.getCurrentTextColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankTextIsRefusedAndCancelCloses() throws Exception {
        EditorActivity editor = editor();
        Host.tap(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText("   ");
        // Whitespace-only text counts as blank: a toast appears and the dialog stays open.
        Host.tap(dialog.getWindow().getDecorView(), "OK");
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Cancel closes the dialog.
        Host.tap(dialog.getWindow().getDecorView(), "Cancel");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aChosenOverlayShowsAndItsBarSetsItsOpacity() throws Exception {
        EditorActivity editor = editor();
        Host.tap(editor, "Overlay");
        RecyclerView strip = editor.findViewById(R.id.recyclerOverlay);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(3, strip.getAdapter().getItemCount());
        // Waits for three children and the second one's thumbnail before tapping it.
        Host.await(() -> strip.getChildCount() == 3 && ((ImageView) strip.getChildAt(1).findViewById(R.id.imgSticker)).getDrawable() != null);

        strip.getChildAt(1).performClick();
        ImageView overlay = editor.findViewById(R.id.imgOverlayView);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertNotNull(overlay.getDrawable());
        ((SeekBar) editor.findViewById(R.id.seekOverlay)).setProgress(80);
        // Progress 80 becomes image alpha 80.
        assertEquals(80, overlay.getImageAlpha());

        Host.tap(editor, "Overlay");
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void stickersNeedAPhotoThenATapAddsOne() throws Exception {
        EditorActivity editor = editor();
        GridView grid = editor.findViewById(R.id.gridView);
        Host.tap(editor, "Sticker");
        // Without a cropped photo, the sticker tool only shows a toast and the grid stays hidden.
        assertEquals("To edit, insert image first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.getVisibility());

        crop(editor, editor.findViewById(R.id.iv_1));
        // Resets toasts so that a null latest toast proves the second tap raised none.
        ShadowToast.reset();
        Host.tap(editor, "Sticker");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(4, grid.getAdapter().getCount());
        // Four stickers in the grid. The wait ensures the third thumbnail is drawn before it is
        // tapped.
        Host.await(() -> grid.getChildCount() == 4 && ((ImageView) grid.getChildAt(2).findViewById(R.id.imgSticker)).getDrawable() != null);
        grid.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, EditorActivity.stickerBtn.getVisibility());
        assertEquals(1, EditorActivity.stickerBtn.getTotalSize());

        // A second Sticker tap hides the grid.
        Host.tap(editor, "Sticker");
        assertEquals(View.GONE, grid.getVisibility());
    }

    /** The editor's sticker view with one 120 px sticker; it sits at 100..220 on both axes. */
    static StickerBtn oneSticker() throws Exception {
        EditorActivity editor = editor();
        crop(editor, editor.findViewById(R.id.iv_1));
        Host.tap(editor, "Sticker");
        // Waits for the grid to lay out its children before the first one is tapped.
        Host.await(() -> editor.gridView.getChildCount() > 0);
        editor.gridView.getChildAt(0).performClick();
        Host.idle();
        StickerBtn stickers = EditorActivity.stickerBtn;
        Host.draw(stickers);
        return stickers;
    }

    @Test
    public void aStickerIsFocusedByATapOnItAndLosesFocusOutside() throws Exception {
        StickerBtn stickers = oneSticker();
        // 30,280 lies outside the sticker's 100 to 220 square, so the tap leaves it unselected.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 30, 280);
        Host.touch(stickers, MotionEvent.ACTION_UP, 30, 280);
        assertFalse(stickers.stickers.get(0).selected);
        // 190,130 lies inside the square; the down alone selects the sticker.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 190, 130);
        assertTrue(stickers.stickers.get(0).selected);
    }

    @Test
    public void aWideStickerIsHitAcrossItsWidthButNotBelowIt() throws Exception {
        editor();
        StickerBtn stickers = EditorActivity.stickerBtn;
        // It sits at 60..260 across and 130..190 down.
        stickers.addSticker(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        Host.draw(stickers);
        // 170,200 is within the width but 10 px below the bottom edge at 190, so nothing is hit.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 170, 200);
        Host.touch(stickers, MotionEvent.ACTION_UP, 170, 200);
        assertFalse(stickers.stickers.get(0).selected);
        // 235,150 is near the right end but still inside 60 to 260 and 130 to 190.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 235, 150);
        assertTrue(stickers.stickers.get(0).selected);
    }

    @Test
    public void dragMovesTheStickerOnceTheFingerHasMovedMoreThanTwoPixels() throws Exception {
        StickerBtn stickers = oneSticker();
        float[] values = new float[9];
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 160, 160);
        // A 1 px move on each axis is within the two pixel threshold, so the translation stays at
        // 100.
        Host.touch(stickers, MotionEvent.ACTION_MOVE, 161, 161);
        stickers.stickers.get(0).imageMatrix.getValues(values);
        assertEquals(100, values[Matrix.MTRANS_X], 0.01);
        // From 160,160 to 180,170 moves by 20 and 10, giving translations of 120 and 110.
        Host.touch(stickers, MotionEvent.ACTION_MOVE, 180, 170);
        stickers.stickers.get(0).imageMatrix.getValues(values);
        assertEquals(120, values[Matrix.MTRANS_X], 0.01);
        assertEquals(110, values[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void theHandleScalesWithinItsLimits() throws Exception {
        StickerBtn stickers = oneSticker();
        // 220,220 is the bottom-right corner of the 100 to 220 square, where the scale handle
        // sits.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 220, 220);
        // The centre is 160,160. The corner is 60 times root 2 away and 250,250 is 90 times root 2
        // away, so the scale is 1.5.
        Host.touch(stickers, MotionEvent.ACTION_MOVE, 250, 250);
        assertEquals(1.5f, stickers.stickers.get(0).scale, 0.01);
        // The far drag leaves the scale at 1.5: a step past the limit is not applied.
        Host.touch(stickers, MotionEvent.ACTION_MOVE, 1000, 1000);
        assertEquals(1.5f, stickers.stickers.get(0).scale, 0.01);
    }

    @Test
    public void theDeleteCornerRemovesTheLastStickerAndHidesTheView() throws Exception {
        StickerBtn stickers = oneSticker();
        // Once a tap outside has hidden the icons, the delete corner deletes nothing; a tap on the
        // sticker selects it again.
        for (float[] at : new float[][]{{30, 280}, {100, 100}, {160, 160}}) {
            // Each tap is a down and an up at the same point.
            Host.touch(stickers, MotionEvent.ACTION_DOWN, at);
            Host.touch(stickers, MotionEvent.ACTION_UP, at);
        }
        assertEquals(1, stickers.getTotalSize());
        // With the sticker selected again, a tap on its top-left corner at 100,100 deletes it.
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 100, 100);
        Host.touch(stickers, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(0, stickers.getTotalSize());
        // Removing the last sticker hides the whole view.
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    public void tintNeedsATouchedPhotoThenItsBarsTintPhotoAndFrame() throws Exception {
        EditorActivity editor = editor();
        Host.tap(editor, "Tint");
        assertEquals("Please Insert Image First", ShadowToast.getTextOfLatestToast());

        ImageView photo = editor.findViewById(R.id.iv_1);
        crop(editor, photo);
        // A cropped photo alone is not enough; the tint tool also needs a touch on the photo.
        Host.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        Host.touch(photo, MotionEvent.ACTION_UP, 10, 10);
        Host.tap(editor, "Tint");
        SeekBar photoBar = editor.findViewById(R.id.seekOverlay);
        SeekBar frameBar = editor.findViewById(R.id.seekBrightness);
        assertEquals(View.VISIBLE, frameBar.getVisibility());
        assertEquals(90, photoBar.getMax());
        // Both bars span 0 to 90, and the frame bar opens at 45.
        assertEquals(45, frameBar.getProgress());
        photoBar.setProgress(0);
        // At 0 the photo gets black at alpha 114.
        assertEquals(Color.argb(114, 0, 0, 0), ((PorterDuffColorFilter) photo.getColorFilter()).getColor());
        frameBar.setProgress(90);
        // At 90 the frame gets white at alpha 114.
        assertEquals(Color.argb(114, 255, 255, 255), ((PorterDuffColorFilter) editor.mainImage.getColorFilter()).getColor());
    }

    @Test
    public void brightnessLightensAboveAndDarkensBelowFortyFiveFromNothing() {
        // Each case lists progress, expected alpha and expected grey. 45 gives white at alpha 0,
        // 100 white at 140, 44 black at 2, and 0 black at 114.
        int[][] cases = {{45, 0, 255}, {100, 140, 255}, {44, 2, 0}, {0, 114, 0}};
        for (int[] c : cases) {
            PorterDuffColorFilter filter = EditorActivity.createBrightnessFilter(c[0]);
            assertEquals(Color.argb(c[1], c[2], c[2], c[2]), filter.getColor());
            // From 45 up the filter uses SRC_OVER; below 45 it uses SRC_ATOP.
            assertEquals(c[0] >= 45 ? PorterDuff.Mode.SRC_OVER : PorterDuff.Mode.SRC_ATOP, filter.getMode());
        }
    }

    @Test
    public void flipMirrorsTheFrameAndBack() throws Exception {
        EditorActivity editor = editor();
        Host.tap(editor, "Flip");
        // Flip sets scaleX to -1, and a second flip sets it back to 1.
        assertEquals(-1f, editor.mainImage.getScaleX(), 0);
        Host.tap(editor, "Flip");
        assertEquals(1f, editor.mainImage.getScaleX(), 0);
    }

    /** Taps the button, then the dialog's Yes or No. */
    static AlertDialog ask(Activity editor, String button, int answer) {
        Host.tap(editor, button);
        // The confirm dialog is the latest one shown. The chosen button is clicked and the looper
        // idled so the listener's work completes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(answer).performClick();
        Host.idle();
        return dialog;
    }

    @Test
    public void saveAsksThenWritesAJpegUnderColorBookAndOpensTheMenu() throws Exception {
        EditorActivity editor = editor();
        // A plain file at ColorBook/Work sits where the save needs a folder, so the first save
        // fails with a toast.
        File work = new File(editor.getFilesDir(), "ColorBook/Work");
        assertTrue(work.getParentFile().mkdirs() && work.createNewFile());
        ask(editor, "Save", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // Deleting that file lets the second save create the folder and write exactly one JPEG
        // into it.
        assertTrue(work.delete());
        ask(editor, "Save", DialogInterface.BUTTON_POSITIVE);
        File[] saved = new File(editor.getFilesDir(), "ColorBook/Work").listFiles();
        assertEquals(1, saved.length);
        assertTrue(FullscreenTest.isJpeg(Files.readAllBytes(saved[0].toPath())));
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        // Success starts NewMenuActivity and finishes the editor.
        assertEquals(NewMenuActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareAndSetAsAskThenOfferThePictureAndNoDismisses() throws Exception {
        shareSetAsAndNo(editor());
    }

    /** Share and Set As of either editor, each after its Yes, then a No that only dismisses. */
    static void shareSetAsAndNo(Activity editor) throws Exception {
        // Installs MediaStoreFake so the share write lands there; its lastFile holds the stored
        // JPEG.
        MediaStoreFake media = MediaStoreFake.install();
        ask(editor, "Share", DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // Share opens a chooser titled Share Image.
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(FullscreenTest.isJpeg(media.lastFile()));

        ask(editor, "Set As", DialogInterface.BUTTON_POSITIVE);
        chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals("Set Image As", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Set As wraps an intent whose data is a JPEG file under external storage.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertTrue(file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(FullscreenTest.isJpeg(Files.readAllBytes(new File(file.getPath()).toPath())));

        // No on the Save dialog closes it and starts nothing.
        assertFalse(ask(editor, "Save", DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
