/*
 * Buttons of MessageDialog. Mode 0 calls the listener's onCancel and any other mode calls
 * onConfirm; both then cancel the dialog.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final MessageDialog dialog;

    public DialogButtonListener(MessageDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode){
            case 0:
                // The listener must be non-null, and it runs before cancel, while the dialog still
                // shows. Dialog.cancel also runs any OnCancelListener set on the dialog.
                dialog.listener.onCancel();
                dialog.cancel();
                break;
            default:
                dialog.listener.onConfirm();
                dialog.cancel();
                break;
        }
    }
}
