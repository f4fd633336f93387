/*
 * Wraps an EffectActivity so it can be passed wherever a UiCallback is expected.
 */
package com.selvivex.belteza.activity;

import ui.UiCallback;

public final class EffectActivityHolder implements UiCallback {
    public final EffectActivity activity;

    public EffectActivityHolder(EffectActivity activity) {
        this.activity = activity;
    }
}
