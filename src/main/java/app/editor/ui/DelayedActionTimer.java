/*
 * A one-second countdown that runs a single deferred action when it finishes, chosen by mode.
 * Modes 0 and 1 snapshot a text view into a bitmap, add it as a sticker to the single-image or
 * couple editor's sticker view, and close the text dialog that started the timer. Any other mode
 * leaves the splash screen for the menu. The target's type must match the mode, or the cast in
 * onFinish throws.
 */
package app.editor.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.NewMenuActivity;
import com.quaromex.muslimcoupleweddingdresses.NewSplashActivity;

public final class DelayedActionTimer extends CountDownTimer{


    public final Object target;

    public final int mode;

    public DelayedActionTimer(Object target, long countDownInterval, int mode) {

        // The total length is always 1000 ms; countDownInterval only spaces the ticks, and onTick
        // ignores them.
        super(1000, countDownInterval);
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish(){
        switch (mode){
            case 0:
                // Render the text label and add it as a sticker
                final TextDialogListener listener = (TextDialogListener) target;
                listener.owner.activity.textLabel.setDrawingCacheEnabled(true);
                final EditorToolbarListener parent = listener.owner;
                parent.activity.textLabel.buildDrawingCache();
                EditorActivity.stickerBtn.setVisibility(View.VISIBLE);
                EditorActivity.stickerBtn.addSticker(parent.activity.textLabel.getDrawingCache());
                listener.dialog.dismiss();
                break;
            case 1:
                final DialogButtonListener buttonListener = (DialogButtonListener) target;
                // Mode 1 mirrors mode 0 for the couple editor, reaching the text view through the
                // dialog button listener's parent instead of the toolbar owner.
                buttonListener.parent.activity.textView.setDrawingCacheEnabled(true);
                final EditorButtonListener buttonParent = buttonListener.parent;
                buttonParent.activity.textView.buildDrawingCache();
                EditorCoupleActivity.stickerView.setVisibility(View.VISIBLE);
                EditorCoupleActivity.stickerView.addSticker(buttonParent.activity.textView.getDrawingCache());
                buttonListener.dialog.dismiss();
                break;
            default:
                // Only the default branch starts an activity; finishing the splash removes it from
                // the back stack, so Back from the menu does not return to it.
                NewSplashActivity activity = (NewSplashActivity) target;
                activity.startActivity(new Intent(activity, NewMenuActivity.class));
                activity.finish();
        }
    }
}
