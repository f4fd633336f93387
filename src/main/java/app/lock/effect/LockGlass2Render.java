/*
 * Renders a frosted tile-glass lock effect as three passes: the frame is copied, a four-level blur
 * runs, and a TileEffect samples the copied texture. The square count and angle come from
 * LockGlass2Bean at setup and again on every updateConfig. The unlock progress is inverted before
 * it drives both the glass shader and the blur.
 */
package app.lock.effect;

import app.lock.base.EffectConfigWriter;
import app.effects2.BlurFourLevel;
import app.imagecache.Texture;
import app.lockscreen.effects.TileEffect;
import app.render.SquaresProgram;
import app.render.effect.CopyRenderTargetPass;

import com.selvivex.belteza.bean.lock.LockGlass2Bean;

public final class LockGlass2Render
extends EffectConfigWriter {
    public BlurFourLevel blurPass;
    public TileEffect glassPass;

    @Override
    public final void updateConfig(LockGlass2Bean bean) {
        if (glassPass != null) {
            float edgesf=(float) (bean.squares);
            SquaresProgram n3;
            n3 = glassPass.shader;
            n3.squares=edgesf;
            // Degrees are converted to radians; for example, 45 becomes about 0.785.
            n3.angle= (float) (bean.angle * 3.141592653589793 / 180.0);
        }
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public void delete() {
        super.delete();
        if (blurPass != null) {
            blurPass.delete();
        }
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final float getTransitionValue(float rawValue) {
        return rawValue;
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float rate, boolean direction) {
        // The progress is inverted once and feeds both passes; a rate of 0.25 gives 0.75 to each.
        rate = 1.0f - rate;
        glassPass.shader.rate = rate;
        blurPass.onProgress(rate, direction);
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int w, int h) {
        CopyRenderTargetPass copyPass = new CopyRenderTargetPass(w, h);
        addEffect(copyPass);

        blurPass = new BlurFourLevel();
        blurPass.start(w, h, true);
        addEffect(blurPass);

        glassPass = new TileEffect(w, h);
        addEffect(glassPass);

        // The glass pass samples the unblurred copy taken before the blur pass.
        Texture texture1 = copyPass.copyTarget.getTexture();
        glassPass.shader.setTexture("uMainTex", texture1);

        LockGlass2Bean bean = LockGlass2Bean.get();
        float edgesf=(float) (bean.squares);
        SquaresProgram n3;
        n3 = glassPass.shader;
        n3.squares=edgesf;
        n3.angle= (float) (bean.angle * 3.141592653589793 / 180.0);
        blurPass.setStrength(1.0F, 1.0F);

        // If the host has not started, the effect stays disabled after setup.
        if (!started) {
            enabledFlag = false;
        }
    }
}
