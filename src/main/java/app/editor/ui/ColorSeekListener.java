/*
 * Routes seek bar changes in the couple editor to image adjustments chosen by the type fixed at
 * construction: type 0 sets the overlay's opacity, type 1 applies a brightness filter to whichever
 * person is selected, and any other type filters the main image. It keeps no state of its own and
 * reads the activity's public fields on every change.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;

public final class ColorSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorCoupleActivity activity;
    public final int type;

    public ColorSeekListener(EditorCoupleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0:
                // This reads the bar's own progress, not the argument; the two values match
                // when this listener is attached to overlaySeekBar.
                activity.overlayImage.setAlpha(activity.overlaySeekBar.getProgress());
                return;
            case 1:
                int selectedPerson = activity.selectedPerson;
                // Only selections 1 and 2 pick a person image; any other value leaves both images
                // unchanged.
                if (selectedPerson == 1) {
                    activity.leftPersonImage.setColorFilter(EditorActivity.createBrightnessFilter(progress));
                } else if (selectedPerson == 2) {
                    activity.rightPersonImage.setColorFilter(EditorActivity.createBrightnessFilter(progress));
                }
                return;
            default:
                activity.mainImage.setColorFilter(EditorActivity.createBrightnessFilter(progress));
                return;
        }
    }

    /**
     * Touch start and stop need no handling, because every progress change already updates the
     * image.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
