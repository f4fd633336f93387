/*
 * Reports a failure on the effect screen from wherever this Runnable is run. For kinds 0 and 1 the
 * four payloads are, in order, the EffectController, a one-element boolean array, the loading
 * dialog and the Exception. run() casts them back and, while the screen is alive, closes the
 * dialog once and shows the exception message.
 */
package com.selvivex.belteza.activity.helper;


import com.selvivex.belteza.dialog.EffectDialog2;

import messages.AppMessages;


public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds 0 and 1 follow identical paths.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 report a failure on the effect screen; other kinds forward to WorkManager's Schedulers.
        switch (kind) {
            case 0: {
                EffectController effectController = (EffectController) first;
                // If the activity is finishing or destroyed, or the binding is null, nothing
                // happens: the dialog stays open and no error is shown.
                if (!effectController.activity.isFinishing() && !effectController.activity.isDestroyed() && effectController.binding != null) {
                    // Slot 0 is set only after dismissDialog returns, so every runnable holding
                    // this same array skips the dismiss once one of them has done it.
                    boolean[] booleanArray = (boolean[]) second;
                    if (!booleanArray[0]) {
                        effectController.dismissDialog((EffectDialog2) third);
                        booleanArray[0] = true;
                    }
                    AppMessages.showError(effectController.binding.rootView, ((Exception) fourth).getMessage());
                }
                return;
            }
            case 1: {
                EffectController effectController = (EffectController) first;
                if (!effectController.activity.isFinishing() && !effectController.activity.isDestroyed() && effectController.binding != null) {
                    boolean[] booleanArray = (boolean[]) second;
                    if (!booleanArray[0]) {
                        effectController.dismissDialog((EffectDialog2) third);
                        booleanArray[0] = true;
                    }
                    AppMessages.showError(effectController.binding.rootView, ((Exception) fourth).getMessage());
                }
                return;
            }
            // The default kind forwarded to WorkManager's Schedulers internals; no project code
            // selects it, so it was cut.
            default:
                return;
        }
    }
}
