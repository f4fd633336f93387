/*
 * Handles two buttons on the effect screen, chosen by kind. Kind 0 opens a message dialog whose
 * listener is an EffectQueue of kind 11 on the same controller. Any other kind opens the media
 * picker unless the item list is full.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.MessageDialog;

import app.queue.EffectQueue;
import messages.AppMessages;

public final class EffectClickListener2 implements View.OnClickListener {
    public final int kind;
    public final EffectController owner;

    public EffectClickListener2(EffectController effectController, int i) {
        this.kind = i;
        this.owner = effectController;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens a message dialog; other kinds pick a new source unless 300 items are already listed.
        switch (this.kind) {
            case 0:
                EffectController effectController = owner;
                MessageDialog messageDialog = new MessageDialog(effectController.activity, effectController.activity.getResources().getString(R.string.pull_down_prompt_description));
                messageDialog.listener = new EffectQueue(effectController, 11);
                messageDialog.show();
                break;
            default:
                EffectController effectController2 = owner;
                // The test uses size minus one: with 301 items, 300 >= 300 shows the limit
                // message; with 300 items, 299 lets the picker open.
                if (effectController2.currentItems.size() - 1 >= 300) {
                    String string = App.context.getString(R.string.maximum_list_limit);
                    AppMessages.showMessage(view, string, -1);
                } else {
                    effectController2.launchMediaPicker();
                }
                break;
        }
    }
}
