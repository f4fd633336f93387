/*
 * Runs one of several effect-engine or messaging actions on the given EffectController, chosen by
 * a kind fixed at construction. Kinds 0 and 2 reapply the stored home effect type, 4 and 5 switch
 * the source effect, and 1 and 3 show failure messages. Every other kind rebuilds the lock-effect
 * layer; SourceSelectionCallback queues kind 6 on the renderer surface after a source switch,
 * which lands there.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.HomeEffectBean;

import app.dock2.EffectFactory;
import app.lock.base.EffectConfigWriter;
import messages.AppMessages;

public final class EffectActionRunnable implements Runnable {
    public final int kind;
    public final EffectController owner;

    public EffectActionRunnable(EffectController effectController, int i) {
        this.kind = i;
        this.owner = effectController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.renderer.engine.setVideoEffect(HomeEffectBean.getHomeEffectType());
                return;
            case 1:
                AppMessages.showError(owner.binding.rootView, "Save thumbnail failed");
                return;
            case 2:
                owner.renderer.engine.setVideoEffect(HomeEffectBean.getHomeEffectType());
                return;
            case 3:
                EffectController effectController = owner;
                // The failure status is shown only while the activity is alive and bound;
                // otherwise it is dropped.
                if (!effectController.activity.isFinishing() && !effectController.activity.isDestroyed() && effectController.binding != null) {
                    String string = effectController.activity.getString(R.string.status_failed);
                    AppMessages.showMessage(effectController.binding.rootView, string, -1);
                    return;
                }
                return;
            case 4:
                owner.renderer.engine.switchSourceEffect();
                return;
            case 5:
                owner.renderer.engine.switchSourceEffect();
                return;
            default:
                // Rebuild the lock effect layer for the current feature unless the engine is busy.
                app.wallpaper.effects.EffectController2 effectEngine = owner.renderer.engine;
                // While the engine reports busy the rebuild is skipped, so the old lock effect
                // stays in place.
                if (!effectEngine.isEffectBusy()) {
                    // The old effect is captured before the field is overwritten, so replaceLayer
                    // still has it to swap out.
                    EffectConfigWriter lockEffect = effectEngine.lockEffect;
                    EffectFactory mainEffect = effectEngine.lockFactory;
                    String currentFeature = mainEffect.currentFeature;
                    TWPBaseRender baseRender = effectEngine.renderer;
                    // A fresh effect is built for whichever feature the lock factory currently
                    // holds, bound to the engine's renderer.
                    EffectConfigWriter newEffect = mainEffect.createLockEffect(currentFeature, baseRender);
                    effectEngine.lockEffect = newEffect;
                    effectEngine.replaceLayer(lockEffect, newEffect, 4);
                    // Layer flags and source size are refreshed before requestRender, so the next
                    // frame draws with the new layer.
                    effectEngine.updateLayerFlags();
                    effectEngine.updateSourceSize();
                    baseRender.requestRender();
                    return;
                }
                return;
        }
    }
}
