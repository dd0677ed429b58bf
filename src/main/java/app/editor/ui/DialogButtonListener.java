/*
 * Handles the custom text dialog's two buttons. Type 0 only dismisses the dialog. Any other type
 * builds a fresh TextView from the dialog's input and the app's text color and font, then adds it
 * to the main frame as an invisible view. It then starts a DelayedActionTimer with this listener,
 * a 1000 ms delay and action 1.
 */
package app.editor.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;

public final class DialogButtonListener implements View.OnClickListener {

    public final Dialog dialog;
    public final EditorButtonListener parent;
    public final int type;

    public DialogButtonListener(EditorButtonListener parent, Dialog dialog, int type) {
        this.type = type;
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                EditorCoupleActivity activity = parent.activity;
                // Each OK press makes a new view, so text views added earlier stay in the frame
                // and only the newest is referenced by the activity.
                activity.textView = null;
                activity.textView = new TextView(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                activity.textView.setLayoutParams(layoutParams);
                activity.textView.setTextColor(activity.app.textColor);
                // The font is looked up as fontFiles[app.fontIndex], so that index must be in
                // range of the array.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[activity.app.fontIndex]);
                activity.textView.setTypeface(typeface);
                activity.textView.setTextSize(60.0f);
                String text = activity.textInput.getText().toString().trim();
                Log.e("et text", text);
                // One space is padded on each side, so the check below trims again; for input "
                // " the trimmed text is "", the view shows "  ", and that trims back to empty.
                activity.textView.setText(" " + text + " ");
                // An empty entry shows a toast and adds nothing; the dialog is not dismissed on
                // this path.
                if (activity.textView.getText().toString().trim().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_LONG).show();
                } else {
                    activity.textView.setVisibility(View.INVISIBLE);
                    activity.textView.setDrawingCacheEnabled(false);
                    activity.mainFrame.addView(activity.textView);
                    new DelayedActionTimer(this, 1000L, 1).start();
                }
        }
    }
}
