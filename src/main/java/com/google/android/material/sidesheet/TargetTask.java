package com.google.android.material.sidesheet;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * App code filed by the app under this library package name: a small (target, int) task.
 * With a HomeBaseEffect target it is the night eye-protection task the renderer runs once a
 * minute: it clears the night tint after the protection window ends and re-applies the stored
 * level (which re-arms the task). Elsewhere it only carries a (target, position) pair for a
 * picture-picker page.
 */
public final class TargetTask implements Runnable {
    /** The night level at posting time, or the page position. */
    public final int value;
    /** The home effect, or the page view holder. */
    public final Object target;

    public TargetTask(Object target, int value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (!(target instanceof HomeBaseEffect)) {
            return;
        }
        final HomeBaseEffect effect = (HomeBaseEffect) target;
        if (effect.render == null) {
            return;
        }
        effect.render.queueTask(new Runnable() {
            @Override
            public void run() {
                if (!HomeBaseEffect.isEyeProtectionTime() && effect.lastNightProtection > 0) {
                    effect.setNightEye(0);
                    effect.lastNightProtection = 0;
                }
                effect.updateNightEye();
                effect.render.requestRender();
            }
        });
    }
}
