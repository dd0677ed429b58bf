package app.editor.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * The text dialog's font spinner: the chosen position becomes the app's font index. Kind 2 serves
 * EditorActivity, kind 3 EditorCoupleActivity.
 */
public final class FontSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * Kind 2's owner must be an EditorToolbarListener; every other kind is cast to
     * EditorButtonListener, so an owner that does not match its kind fails the cast.
     */
    public final int kind;
    public final Object owner;

    public FontSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                ((EditorToolbarListener) owner).activity.app.fontIndex = position;
                break;
            default:
                ((EditorButtonListener) owner).activity.app.fontIndex = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
