package n3;

import android.content.DialogInterface;

/**
 * Dialog button listener; kind 3 is the privacy dialog's Close button, which closes it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object owner;

    public DialogClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every kind and every button just dismisses the dialog.
        dialog.dismiss();
    }
}
