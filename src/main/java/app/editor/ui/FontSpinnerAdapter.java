package app.editor.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Spinner adapter that draws every row as the text "Add Text" in the font chosen for that
 * position. The mode selects the host activity whose fontFiles array supplies the font paths.
 */
public final class FontSpinnerAdapter extends ArrayAdapter {

    public final AppCompatActivity host;
    public final int mode;

    /**
     * The host is cast to a concrete activity later, in getCustomView; the context argument is
     * passed only to ArrayAdapter.
     */
    public FontSpinnerAdapter(AppCompatActivity host, AppCompatActivity context, String[] strArr, int i) {
        super(context, R.layout.spinner_row, strArr);
        this.mode = i;
        this.host = host;
    }

    /**
     * Each call inflates a new row and loads its Typeface from assets again, because convertView
     * is never reused. Position i must be a valid index into the host's fontFiles, or the array
     * access throws.
     */
    public final View getCustomView(int i, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.host;
                View inflate = editorActivity.getLayoutInflater().inflate(R.layout.spinner_row, viewGroup, false);
                TextView textView = (TextView) inflate.findViewById(R.id.textView1);
                textView.setText("Add Text");
                textView.setTypeface(Typeface.createFromAsset(editorActivity.getAssets(), editorActivity.fontFiles[i]));
                return inflate;
            default:
                EditorCoupleActivity editorCoupleActivity = (EditorCoupleActivity) this.host;
                View inflate2 = editorCoupleActivity.getLayoutInflater().inflate(R.layout.spinner_row, viewGroup, false);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.textView1);
                textView2.setText("Add Text");
                textView2.setTypeface(Typeface.createFromAsset(editorCoupleActivity.getAssets(), editorCoupleActivity.fontFiles[i]));
                return inflate2;
        }
    }

    /**
     * The collapsed view and the drop-down view look the same, so both delegate to getCustomView.
     */
    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                return getCustomView(i, viewGroup);
            default:
                return getCustomView(i, viewGroup);
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                return getCustomView(i, viewGroup);
            default:
                return getCustomView(i, viewGroup);
        }
    }
}
