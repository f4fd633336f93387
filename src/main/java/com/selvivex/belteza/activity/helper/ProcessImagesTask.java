/*
 * A Runnable whose kind picks the work done on the shared EffectState: 0 reloads the controller
 * engine's effects, 1 refreshes the SolviNor preview, and any other value reports a failure.
 */
package com.selvivex.belteza.activity.helper;


import app.effect2.SolviNorRenderer;
import messages.AppMessages;

public final class ProcessImagesTask implements Runnable {
    public final int kind;
    public final EffectState owner;

    public ProcessImagesTask(EffectState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.controller.engine.reloadEffects();
                return;
            case 1:
                // The finally block dismisses the progress dialog on every exit from kind 1, both
                // returns included, so owner.progressDialog must be set beforehand. A null
                // renderer just skips the refresh.
                try {
                    SolviNorRenderer renderer = owner.effectRenderer;
                    if (renderer != null) renderer.refreshPreview();
                    return;
                } catch (Exception e) {
                    AppMessages.showError(owner.binding.getRoot(), "Failed to process images");
                    return;
                } finally {
                    owner.progressDialog.dismiss();
                }
            default:
                // The dialog is dismissed before the failure message is shown on the binding's
                // root.
                owner.progressDialog.dismiss();
                AppMessages.showError(owner.binding.getRoot(), "Failed to process images");
        }
    }
}
