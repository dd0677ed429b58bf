/*
 * Robolectric tests that drive the couple editor from the Start list through its real views,
 * dialogs and toasts. Each person gets its own cropped photo. Text and stickers are refused until
 * both people have photos, and tint until one does. Overlay, flip, save, share and set-as are
 * checked as in the single editor. Helpers from EditorTest, ListsTest and Host are reused here, so
 * changes to them affect these tests too.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoupleEditorTest {

    /**
     * Goes from the Start list to the couple editor. The activity returned by Host.next is cast,
     * so any other started activity fails the test.
     */
    static EditorCoupleActivity couple() {
        Activity frames = ListsTest.open("Start");
        ListsTest.chooseEditor(frames, 0, 1);
        return (EditorCoupleActivity) Host.next(frames);
    }

    /**
     * Returns an editor with both people cropped, which the text and sticker tools require.
     */
    static EditorCoupleActivity withBoth() throws Exception {
        EditorCoupleActivity editor = couple();
        EditorTest.crop(editor, editor.leftPersonImage);
        EditorTest.crop(editor, editor.rightPersonImage);
        return editor;
    }

    @Test
    public void opensWithTheFrameAndEachTappedPersonGetsItsOwnCroppedPhoto() throws Exception {
        EditorCoupleActivity editor = couple();
        // The main image holds the same frame bitmap object the list stored in the app.
        assertSame(editor.app.frameBitmap, EditorTest.bitmapOf(editor.mainImage));
        assertEquals(View.GONE, editor.findViewById(R.id.imgGallery).getVisibility());

        // The crop is 20 px wide, the square the cropper takes from the turned test photo. Tapping
        // the left image makes selectedPerson 1.
        assertEquals(20, EditorTest.crop(editor, editor.leftPersonImage).getWidth());
        assertEquals(1, editor.selectedPerson);
        Drawable left = editor.leftPersonImage.getDrawable();
        assertNotNull(left);
        // Cropping the left person leaves the right one without a drawable.
        assertNull(editor.rightPersonImage.getDrawable());

        EditorTest.crop(editor, editor.rightPersonImage);
        assertEquals(2, editor.selectedPerson);
        assertNotNull(editor.rightPersonImage.getDrawable());
        // Cropping the right person must leave the left person's drawable untouched;
        // selectedPerson routes each result to one image only.
        assertSame(left, editor.leftPersonImage.getDrawable());
    }

    @Test
    public void textNeedsBothPeopleThenGetsAFontAndAColourAndBecomesASticker() throws Exception {
        EditorCoupleActivity lonely = couple();
        EditorTest.crop(lonely, lonely.leftPersonImage);
        // Captures the latest dialog so the refused tap can be shown to open no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        Host.tap(lonely, "Text");
        assertEquals("Please Insert Image First", ShadowToast.getTextOfLatestToast());
        // The latest dialog is unchanged: with one person, the text tool only shows a toast.
        assertSame(before, ShadowDialog.getLatestDialog());

        EditorCoupleActivity editor = withBoth();
        Host.tap(editor, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner fonts = dialog.findViewById(R.id.spinner_text_style);
        assertEquals(9, fonts.getAdapter().getCount());
        // Spinner selection reaches its listener through the main looper, so Host.idle runs before
        // fontIndex is checked.
        fonts.setSelection(2);
        Host.idle();
        assertEquals(2, editor.app.fontIndex);
        dialog.findViewById(R.id.ibtn_color_text).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Sets the colour directly on the picker stored in editor.colorPicker. OK then copies it
        // into textColor and the swatch background.
        editor.colorPicker.setColor(Color.GREEN);
        Host.tap(wheel.getWindow().getDecorView(), "OK");
        assertEquals(Color.GREEN, editor.app.textColor);
        assertEquals(Color.GREEN, ((ColorDrawable) editor.colorButton.getBackground()).getColor());

        EditText text = dialog.findViewById(R.id.et_view);
        // Empty text is refused with a toast, and the same dialog takes a second try.
        text.setText("");
        Host.tap(dialog.getWindow().getDecorView(), "OK");
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        text.setText("Salam");
        Host.tap(dialog.getWindow().getDecorView(), "OK");
        // Advances the clock by one second because the text sticker is added only after a delay.
        Host.wait(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, EditorCoupleActivity.stickerView.getVisibility());
        assertEquals(1, EditorCoupleActivity.stickerView.getTotalSize());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOverlayStripTogglesAndAChosenOverlayShowsWithItsOpacity() throws Exception {
        EditorCoupleActivity editor = couple();
        Host.tap(editor, "Overlay");
        RecyclerView strip = editor.overlayRecycler;
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Three overlays in the strip. The wait ensures the first thumbnail is bound before it is
        // tapped.
        assertEquals(3, strip.getAdapter().getItemCount());
        Host.await(() -> strip.getChildCount() == 3 && ((ImageView) strip.getChildAt(0).findViewById(R.id.imgSticker)).getDrawable() != null);
        strip.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, editor.overlayImage.getVisibility());
        // Opacity maps one to one: progress 60 gives image alpha 60.
        editor.overlaySeekBar.setProgress(60);
        assertEquals(60, editor.overlayImage.getImageAlpha());
        // A second Overlay tap hides the strip again.
        Host.tap(editor, "Overlay");
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void stickersNeedBothPeopleAndDeletingTheLastHidesTheStickerView() throws Exception {
        EditorCoupleActivity lonely = couple();
        // Only the right person has a photo, and one person is not enough for stickers.
        EditorTest.crop(lonely, lonely.rightPersonImage);
        Host.tap(lonely, "Sticker");
        assertEquals("To edit, insert image first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lonely.gridView.getVisibility());

        EditorCoupleActivity editor = withBoth();
        Host.tap(editor, "Sticker");
        assertEquals(View.VISIBLE, editor.gridView.getVisibility());
        // Four stickers in the grid. Tapping the child at index 1 adds exactly one sticker.
        assertEquals(4, editor.gridView.getAdapter().getCount());
        Host.await(() -> editor.gridView.getChildCount() == 4);
        editor.gridView.getChildAt(1).performClick();
        Host.idle();
        StickerBtn stickers = EditorCoupleActivity.stickerView;
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(1, stickers.getTotalSize());

        // Draws first, then taps 100,100, the delete corner in EditorTest's oneSticker layout.
        // Removing the only sticker hides the view.
        Host.draw(stickers);
        Host.touch(stickers, MotionEvent.ACTION_DOWN, 100, 100);
        Host.touch(stickers, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    public void tintNeedsOnePersonThenTintsTheSelectedPersonAndTheFrameAndFlipMirrors() throws Exception {
        EditorCoupleActivity editor = couple();
        // With no photo at all, the tint tool only shows a toast.
        Host.tap(editor, "Tint");
        assertEquals("Please Insert Image First", ShadowToast.getTextOfLatestToast());

        EditorTest.crop(editor, editor.rightPersonImage);
        Host.tap(editor, "Tint");
        SeekBar personBar = editor.overlaySeekBar;
        assertEquals(View.VISIBLE, editor.brightnessSeekBar.getVisibility());
        // The person bar spans 0 to 90 and opens at 45. At 0 the person gets black at alpha 114.
        assertEquals(90, personBar.getMax());
        assertEquals(45, personBar.getProgress());
        personBar.setProgress(0);
        assertEquals(Color.argb(114, 0, 0, 0), ((PorterDuffColorFilter) editor.rightPersonImage.getColorFilter()).getColor());
        // Only the selected person, the right one here, is tinted; the left keeps no colour
        // filter.
        assertNull(editor.leftPersonImage.getColorFilter());
        editor.brightnessSeekBar.setProgress(90);
        // The brightness bar tints the frame image: at 90 it gives white at alpha 114.
        assertEquals(Color.argb(114, 255, 255, 255), ((PorterDuffColorFilter) editor.mainImage.getColorFilter()).getColor());

        Host.tap(editor, "Flip");
        // Flip toggles the frame's scaleX between -1 and 1.
        assertEquals(-1f, editor.mainImage.getScaleX(), 0);
        Host.tap(editor, "Flip");
        assertEquals(1f, editor.mainImage.getScaleX(), 0);
    }

    @Test
    public void saveAsksThenWritesAJpegIntoDcimAndOpensTheMenu() throws Exception {
        EditorCoupleActivity editor = withBoth();
        // On an older release a file where its folder belongs fails the write, and the editor stays.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        // The blocking file sits under external storage with the app's name. Host.onRelease runs
        // this first save as release 28.
        Host.onRelease(28, () -> EditorTest.ask(editor, "Save", DialogInterface.BUTTON_POSITIVE));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        MediaStoreFake media = MediaStoreFake.install();
        EditorTest.ask(editor, "Save", DialogInterface.BUTTON_POSITIVE);
        ContentValues row = media.lastRow();
        // On the current release the image goes through MediaStore with a relative path of DCIM
        // followed by the app name.
        assertEquals("DCIM/" + editor.getString(R.string.app_name), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(FullscreenTest.isJpeg(media.lastFile()));
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        // A successful save starts NewMenuActivity and finishes the editor.
        assertEquals(NewMenuActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareAndSetAsAskThenOfferThePictureAndNoDismisses() throws Exception {
        // Runs the same Share, Set As and No checks as the single editor.
        EditorTest.shareSetAsAndNo(withBoth());
    }
}
