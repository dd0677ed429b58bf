package app.editor.ui;

import android.app.Dialog;
import android.view.View;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;

import common.ColorPickTarget;
import common.ColorPickerListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies the color chosen in the color dialog to the text color button and the text style.
 */
public final class ColorPickListener implements View.OnClickListener{

    public final int mode;

    public final Dialog dialog;
    public final Object target;
    public final AppCompatActivity host;

    public ColorPickListener(AppCompatActivity host, Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 expects an EditorActivity host, any other mode an EditorCoupleActivity host; both
        // take a ColorPickTarget, and a mismatched pair fails with a ClassCastException.
        switch (mode){
            case 0:
                final int selectedColor = ((EditorActivity)host).colorPicker.getColor();
                ColorPickTarget pickTarget = ((ColorPickTarget) target);
                ((EditorToolbarListener) ((ColorPickerListener) pickTarget.listener).owner).activity.colorButton.setBackgroundColor(selectedColor);
                ((EditorToolbarListener) ((ColorPickerListener) pickTarget.listener).owner).activity.app.textColor = selectedColor;
                // The color is applied to both the swatch button and the shared text color before
                // the dialog closes, so the next text label uses it.
                dialog.dismiss();
                break;
            default:
                // The couple editor path reads its color from the couple editor's own picker.
                int selectedColor2 = ((EditorCoupleActivity)host).colorPicker.getColor();
                ColorPickerListener colorListener = (ColorPickerListener) ((ColorPickTarget) target).listener;
                ((EditorButtonListener) colorListener.owner).activity.colorButton.setBackgroundColor(selectedColor2);
                ((EditorButtonListener) colorListener.owner).activity.app.textColor = selectedColor2;
                dialog.dismiss();

        }

    }
}
