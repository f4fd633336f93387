/*
 * Handles the two buttons of EffectDialog's camera hint layout. Mode 0 calls onHintConfirmed on
 * the EffectActivity reached through the HintConfirmHandler kept in the dialog's inputView. Any
 * other mode dismisses the dialog and finishes the activity held in context4.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.HintConfirmHandler;

public final class EffectClickListener implements View.OnClickListener {
    public final int mode;
    public final com.selvivex.belteza.dialog.EffectDialog dialog;

    public EffectClickListener(com.selvivex.belteza.dialog.EffectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EffectDialog effectDialog = dialog;
        switch (mode) {
            case 0:
                // 确认按钮
                HintConfirmHandler handler = (HintConfirmHandler) effectDialog.inputView;
                // Nothing happens when no handler was stored in inputView.
                if (handler != null) {
                    EffectActivity activity = (EffectActivity) handler.activity;
                    activity.onHintConfirmed();
                }
                break;
            default:
                // 取消按钮
                effectDialog.dismiss();
                ((EffectActivity) effectDialog.context4).finish();
                break;
        }
    }
}
