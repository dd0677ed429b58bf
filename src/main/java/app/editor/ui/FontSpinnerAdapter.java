/*
 * Supplies spinner rows that preview each font file by drawing the fixed label "Add Text" in that
 * font. The mode chosen at construction tells getCustomView which editor to cast the host to and
 * read fontFiles from: 0 for the single editor, anything else for the couple editor. Both the
 * closed spinner and its drop-down list go through getCustomView, so they look the same.
 */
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

public final class FontSpinnerAdapter extends ArrayAdapter {

    public final AppCompatActivity host;
    public final int mode;

    /**
     * The item count comes from the array passed to super, but each row reads the host's own
     * fontFiles, so positions stay in range only while the host's array is at least that long.
     */
    public FontSpinnerAdapter(AppCompatActivity host, AppCompatActivity context, String[] fontFiles, int mode) {
        super(context, R.layout.spinner_row, fontFiles);
        this.mode = mode;
        this.host = host;
    }

    /**
     * Each call inflates a new row and loads its Typeface from assets again, because convertView
     * is never reused. The position must be a valid index into the host's fontFiles, or the array
     * access throws.
     */
    public final View getCustomView(int position, ViewGroup viewGroup) {
        // A host that does not match the mode throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                EditorActivity editorActivity = (EditorActivity) this.host;
                View row = editorActivity.getLayoutInflater().inflate(R.layout.spinner_row, viewGroup, false);
                TextView textView = row.findViewById(R.id.textView1);
                textView.setText("Add Text");
                textView.setTypeface(Typeface.createFromAsset(editorActivity.getAssets(), editorActivity.fontFiles[position]));
                return row;
            default:
                EditorCoupleActivity editorCoupleActivity = (EditorCoupleActivity) this.host;
                View coupleRow = editorCoupleActivity.getLayoutInflater().inflate(R.layout.spinner_row, viewGroup, false);
                TextView coupleTextView = coupleRow.findViewById(R.id.textView1);
                coupleTextView.setText("Add Text");
                coupleTextView.setTypeface(Typeface.createFromAsset(editorCoupleActivity.getAssets(), editorCoupleActivity.fontFiles[position]));
                return coupleRow;
        }
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Both branches are identical; the mode only matters inside getCustomView, and the passed
        // convertView is ignored.
        switch (this.mode) {
            case 0:
                return getCustomView(position, viewGroup);
            default:
                return getCustomView(position, viewGroup);
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                return getCustomView(position, viewGroup);
            default:
                return getCustomView(position, viewGroup);
        }
    }
}
