package com.google.android.material.sidesheet;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * App code filed by the app under this library package name: a small (target, int) task.
 * With a HomeBaseEffect target it is the night eye-protection task the renderer runs once a
 * minute: it clears the night tint after the protection window ends and re-applies the stored
 * level (which re-arms the task). Elsewhere it only carries a (target, position) pair for a
 * picture-picker page.
 */
public final class b implements Runnable {
    /** The night level at posting time, or the page position. */
    public final int a;
    /** The home effect, or the page view holder. */
    public final Object b;

    public b(Object target, int value) {
        this.b = target;
        this.a = value;
    }

    @Override
    public void run() {
        if (!(b instanceof HomeBaseEffect)) {
            return;
        }
        final HomeBaseEffect effect = (HomeBaseEffect) b;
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
