package com.selvivex.belteza.activity.helper;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import messages.AppMessages;

/**
 * Result toast of saving the picked picture for the picture processor (TaskRunnable 1), run on
 * the UI thread: kind 1 says it was saved, any other kind that saving failed.
 */
public final class ToastTask implements Runnable {
    public final EffectState owner;
    public final int kind;

    public ToastTask(EffectState owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner.activity == null || owner.activity.isFinishing() || owner.activity.isDestroyed()) {
            return;
        }
        if (kind == 1) {
            AppMessages.showToast(owner.activity, App.instance.getString(R.string.effect_saved_pictures));
        } else {
            AppMessages.showErrorToast(owner.activity, App.instance.getString(R.string.image_save_failed));
        }
    }
}
