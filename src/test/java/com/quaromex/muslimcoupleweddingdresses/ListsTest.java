/*
 * Robolectric tests for the frame list and the wallpaper grid, both reached from the menu that
 * MenuTest.menu returns, by tapping the button whose label is passed to open. The static helpers
 * build on each other. open returns the activity that Host.next reports after the tap.
 * chooseEditor clicks a row and answers the two-item editor dialog. pickPhoto extends that to
 * answer the system image picker and returns the editor intent that follows. shown reads the
 * bitmap a row displays, so tests can check by identity that the application object stores that
 * same bitmap.
 */
package com.quaromex.muslimcoupleweddingdresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ui.GridSpacingDecoration;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    static Activity open(String button) {
        Activity menu = MenuTest.menu();
        Host.tap(menu, button);
        return Host.next(menu);
    }

    /**
     * Throws ClassCastException unless the view itself is an ImageView holding a BitmapDrawable,
     * so it only fits rows whose root is the image.
     */
    static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** Taps a frame of the list and picks one of the two editors. */
    static void chooseEditor(Activity frames, int frame, int choice) {
        RecyclerView list = frames.findViewById(R.id.rvFrame);
        // getChildAt indexes attached children, so frame must name a row that is currently laid
        // out.
        list.getChildAt(frame).performClick();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 leads to the image picker and item 1 to EditorCoupleActivity, as the first test
        // shows.
        assertEquals("Single Photo", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Couple Photo", dialog.getListView().getAdapter().getItem(1));
        ((ShadowAlertDialog) shadowOf(dialog)).clickOnItem(choice);
        // The second idle lets the item click's work finish before callers read the started
        // activities.
        Host.idle();
    }

    /** From the frame list: frame 0, single photo, and the picker's photo; the editor's intent. */
    static Intent pickPhoto(Activity frames, Uri photo) {
        chooseEditor(frames, 0, 0);
        // After the single-photo choice, the first started intent is the picker; feeding it a
        // result makes the frame activity start the editor.
        Intent picker = shadowOf(frames).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(frames).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Host.idle();
        return shadowOf(frames).getNextStartedActivity();
    }

    @Test
    public void frameListShowsABannerAndEveryFrameAndATapLeadsToEitherEditor() {
        Activity frames = open("Start");
        assertTrue(frames instanceof NewFrameActivity);
        assertTrue(((RelativeLayout) frames.findViewById(R.id.layoutAdView)).getChildAt(0) instanceof AdView);
        RecyclerView list = frames.findViewById(R.id.rvFrame);
        // A linear list of three frames, unlike the three-column grid used for the walls.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        Bitmap first = shown(list.getChildAt(0));

        chooseEditor(frames, 0, 1);
        // assertSame requires the very bitmap shown in row 0, not an equal copy.
        assertSame(first, ((FrameColoringApplication) frames.getApplication()).frameBitmap);
        assertEquals(EditorCoupleActivity.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());

        Uri photo = Uri.parse("file:///sdcard/photo.jpg");
        Intent editor = pickPhoto(frames, photo);
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getParcelableExtra("uri"));
        // The default of true makes this fail when the extra is absent, so the editor must receive
        // false explicitly.
        assertFalse(editor.getBooleanExtra("realPath", true));
    }

    @Test
    public void noPickedPhotoOpensNoEditor() {
        Activity frames = open("Start");
        chooseEditor(frames, 1, 0);
        Intent picker = shadowOf(frames).getNextStartedActivity();
        // RESULT_CANCELED with null data is what backing out of the picker delivers.
        shadowOf(frames).receiveResult(picker, Activity.RESULT_CANCELED, null);
        Host.idle();
        // getNextStartedActivity already consumed the picker intent, so null means nothing further
        // was started.
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void wallGridShowsEveryWallInThreeSpacedColumnsAndATapOpensItFullScreen() {
        Activity walls = open("Wallpapers");
        assertTrue(((RelativeLayout) walls.findViewById(R.id.layoutAdView)).getChildAt(0) instanceof AdView);
        RecyclerView grid = walls.findViewById(R.id.rvGrid);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Expected left and right offsets for columns 0 to 2. Each column gives up 26 in total
        // (20+6, 13+13, 6+20). The outer edges get 20, the inner gaps 19 (6+13), the top 0 and the
        // bottom 20.
        int[][] offsets = {{20, 6}, {13, 13}, {6, 20}};
        for (int i = 0; i < 3; i++) {
            Rect rect = new Rect();
            // RecyclerView sums the offsets of every decoration on the grid into rect, so adding
            // another decoration would change these numbers.
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), rect);
            assertEquals(new Rect(offsets[i][0], 0, offsets[i][1], 20), rect);
        }

        Bitmap second = shown(grid.getChildAt(1));
        grid.getChildAt(1).performClick();
        // The tap stores the shown bitmap in currentBitmap, whereas the frame list uses
        // frameBitmap.
        assertSame(second, ((FrameColoringApplication) walls.getApplication()).currentBitmap);
        assertEquals(FullsceenActivity.class.getName(), shadowOf(walls).getNextStartedActivity().getComponent().getClassName());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void spacingRefusesAListThatIsNotAGrid() {
        Activity frames = open("Start");
        RecyclerView list = frames.findViewById(R.id.rvFrame);
        // The frame list has a LinearLayoutManager, so the test passes only if getItemOffsets
        // throws UnsupportedOperationException for it.
        new GridSpacingDecoration().getItemOffsets(new Rect(), list.getChildAt(0), list, new RecyclerView.State());
    }
}
