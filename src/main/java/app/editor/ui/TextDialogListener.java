/*
 * OK/Cancel handler for the text dialog. Cancel (mode 0) only dismisses. OK builds a large text
 * label in the chosen font and color, adds it to the main frame, and starts a one-second timer
 * that snapshots the label as a sticker and dismisses the dialog.
 */
package app.editor.ui;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;

public final class TextDialogListener implements View.OnClickListener{

    public final int mode;

    public final Dialog dialog;

    public final EditorToolbarListener owner;

    public TextDialogListener(EditorToolbarListener owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                dialog.dismiss();
                break;
            default:
                // Build the text label; it is turned into a sticker once the timer finishes
                EditorActivity activity = owner.activity;
                // A new label is made on each OK, replacing the reference the timer will snapshot.
                activity.textLabel = null;
                activity.textLabel = new TextView(owner.activity);
                FrameLayout.LayoutParams lprams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                activity.textLabel.setLayoutParams(lprams);
                activity.textLabel.setTextColor(activity.app.textColor);
                AssetManager assets = activity.getAssets();
                // fontIndex selects the asset font path from fontFiles.
                Typeface tf = Typeface.createFromAsset(assets,activity.fontFiles[activity.app.fontIndex]);
                activity.textLabel.setTypeface(tf);
                activity.textLabel.setTextSize(60);
                String value = activity.textInput.getText().toString().trim();
                Log.e("et text", value);
                // The padding spaces keep the first and last glyphs away from the bitmap's edges.
                activity.textLabel.setText(" " + value + " ");
                // The check trims the padded text, so input made only of spaces counts as empty
                // and the dialog stays open.
                if (activity.textLabel.getText().toString().trim().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_LONG).show();
                } else {
                    // The label is added invisibly so it is measured and laid out before the timer
                    // takes its drawing cache.
                    activity.textLabel.setVisibility(View.INVISIBLE);
                    activity.textLabel.setDrawingCacheEnabled(false);
                    activity.mainFrame.addView(activity.textLabel);
                    // Mode 0 makes the timer treat this listener as its target, so it can reach
                    // the label through owner and dismiss this dialog.
                    new DelayedActionTimer(this, 1000, 0).start();
                }
                break;
        }
    }
}
