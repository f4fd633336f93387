package com.selvivex.belteza.activity;

/**
 * Carried by the editor's start hint dialog (EffectDialog.inputView); its confirm button hands the
 * click back to the activity held here.
 */
public final class HintConfirmHandler {
    public final Object activity;

    public HintConfirmHandler(EffectActivity activity) {
        this.activity = activity;
    }
}
