/*
 * Runs a deferred dock step for a TaggedCallback whose target is cast to EffectController2, with
 * the mode fixed at construction picking the step. Mode 0 updates the dock shadow through the
 * helper's renderer engine. Any other mode shows a saved-pictures message on the binding's root
 * view, but only when both the binding and the view exist.
 */
package com.selvivex.belteza.activity.helper;

import android.widget.FrameLayout;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.databinding.ActivityEffectBinding;

import app.belteza.listeners.TaggedCallback;
import messages.AppMessages;

public final class OwnerRunnable implements Runnable {
    public final int mode;
    public final TaggedCallback owner;

    public OwnerRunnable(TaggedCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((EffectController2) owner.target).renderer.engine.updateDockShadow();
                break;
            default:
                // The target is cast without a type check, so any other target type throws a
                // ClassCastException here.
                EffectController2 dockHelper = (EffectController2) this.owner.target;
                ActivityEffectBinding bind = dockHelper.binding;
                if (bind != null) {
                    FrameLayout rootView = bind.rootView;
                    if (rootView != null) {
                        AppMessages.showMessage(rootView, App.context.getString(R.string.effect_saved_pictures));
                    }
                }
                break;
        }
    }
}
