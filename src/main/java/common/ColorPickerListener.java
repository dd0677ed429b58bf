/*
 * Opens a dialog with a fresh ColorPickerView, 280 dp square and preset to the app's text colour,
 * above a full-width OK button. The picker is first stored on the owning editor, so the editor
 * holds the picker that is currently shown. ColorPickListener receives the host, this listener
 * wrapped in a ColorPickTarget, the dialog, and a flag for which editor it serves.
 */
package common;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;

import app.editor.ui.ColorPickListener;
import app.editor.ui.EditorButtonListener;
import app.editor.ui.EditorToolbarListener;
import app.ui.ColorPickerView;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The text colour swatch: opens the colour wheel set to the current text colour, with an OK button
 * that applies the choice. Kind 3 serves EditorActivity (owner EditorToolbarListener), kind 4
 * EditorCoupleActivity (owner EditorButtonListener).
 */
public final class ColorPickerListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public ColorPickerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final AppCompatActivity host;
        final ColorPickerView picker;
        final int textColor;
        // Any kind other than 3 casts owner to EditorButtonListener and works on the couple
        // editor.
        switch (kind) {
            case 3:
                EditorActivity activity = ((EditorToolbarListener) owner).activity;
                // Each click replaces the editor's picker field, so the field always refers to the
                // picker in the newest dialog.
                activity.colorPicker = new ColorPickerView(activity);
                host = activity;
                picker = activity.colorPicker;
                textColor = activity.app.textColor;
                break;
            default:
                EditorCoupleActivity coupleActivity = ((EditorButtonListener) owner).activity;
                coupleActivity.colorPicker = new ColorPickerView(coupleActivity);
                host = coupleActivity;
                picker = coupleActivity.colorPicker;
                textColor = coupleActivity.app.textColor;
        }
        picker.setColor(textColor);
        Dialog dialog = new Dialog(host);
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 280 dp to pixels. At a density of 2.0 that is 560 px; the int cast truncates
        // any fraction.
        int size = (int) (280 * host.getResources().getDisplayMetrics().density);
        layout.addView(picker, new LinearLayout.LayoutParams(size, size));
        Button ok = new Button(host);
        ok.setText("OK");
        // Passes 0 for the single editor (kind 3) and 1 for the couple editor, so the OK handler
        // knows which activity to update.
        ok.setOnClickListener(new ColorPickListener(host, new ColorPickTarget(this), dialog, kind == 3 ? 0 : 1));
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        dialog.show();
    }
}
