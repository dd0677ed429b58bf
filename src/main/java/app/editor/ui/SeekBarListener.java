/*
 * Routes a brightness or opacity bar's progress to the editor by mode: mode 0 sets the overlay's
 * alpha, mode 1 filters the touched image, and any other mode filters the main image.
 */
package app.editor.ui;

import android.widget.SeekBar;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

    public final int mode;

    public final EditorActivity activity;

    public SeekBarListener(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode){
            case 0:
                // Mode 0 changes the overlay's opacity, the other modes its color filter
                int alpha = activity.overlaySeekBar.getProgress();
                activity.overlayImage.setAlpha(alpha);
                break;
            case 1:
                // Progress ranges from 0 to 90 as set by the toolbar, starting at 45.
                activity.touchedImage.setColorFilter(EditorActivity.createBrightnessFilter(progress));
                break;
            default:
                activity.mainImage.setColorFilter(EditorActivity.createBrightnessFilter(progress));
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
