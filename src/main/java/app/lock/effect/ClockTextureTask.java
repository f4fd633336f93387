/*
 * A Runnable that ClockRenderer queues on its render surface to bind one clock texture into the
 * clock shader. It reads owner.clockEffect only when it runs, so a renderer deleted in the
 * meantime (clockEffect null) leaves it doing nothing.
 */
package app.lock.effect;

import app.imagecache.GlResourceCache;
import app.lockscreen.effects.ClockEffect;

import com.selvivex.belteza.bean.lock.LockClockBean;

// Mode 0 loads the second-hand texture; any other mode loads the dial scale texture.
public final class ClockTextureTask implements Runnable {
    public final int mode;
    public final ClockRenderer owner;
    public final LockClockBean bean;

    public ClockTextureTask(ClockRenderer owner, LockClockBean bean, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ClockEffect clockEffect = owner.clockEffect;
                if (clockEffect != null) {
                    LockClockBean clockBean = bean;
                    String texFile = "image/second1.png";
                    // clockSecond 1 picks second2 and 2 picks second3, and both tint with the bean
                    // colour. Any other value keeps second1 and uses colour -1.
                    if (clockBean.clockSecond == 1) {
                        clockEffect.setColor(clockBean.clockColor);
                        texFile = "image/second2.png";
                    } else if (clockBean.clockSecond == 2) {
                        clockEffect.setColor(clockBean.clockColor);
                        texFile = "image/second3.png";
                    } else {
                        clockEffect.setColor(-1);
                    }
                    GlResourceCache.INSTANCE.setTexture(clockEffect.clockShader, "uSecondTex", texFile, clockEffect, false);
                }
                return;
            default:
                ClockEffect effect = owner.clockEffect;
                if (effect != null) {
                    // Only a clockIndices value of 1 selects the alternate dial image. Every other
                    // value uses the default one.
                    String texPath = bean.clockIndices == 1 ? "image/kedu2.png" : "image/kedu.png";
                    GlResourceCache.INSTANCE.setTexture(effect.clockShader, "uKeduTex", texPath, effect, false);
                }
                return;
        }
    }
}
