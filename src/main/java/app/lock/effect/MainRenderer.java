/*
 * Renders the main lock-screen transition as a chain of three effects. A copy pass comes first,
 * then a four-level blur, then a liquid pass that samples the copied frame as "uMainTex".
 * applyProgress gives both the liquid rate and the blur the reversed progress 1 - p. delete frees
 * the base effects, the cache entries and the blur.
 */
package app.lock.effect;

import app.effects2.BlurFourLevel;
import app.imagecache.GlResourceCache;
import app.lock.base.EffectConfigWriter;
import app.lockscreen.effects.LiquidEffect;
import app.render.effect.CopyRenderTargetPass;

public final class MainRenderer extends EffectConfigWriter {

    public LiquidEffect liquid;
    public BlurFourLevel blurFour;

    @Override
    public final void onActivate() {
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int width, int height) {
        CopyRenderTargetPass copyRenderTargetPass = new CopyRenderTargetPass(width, height);
        addEffect(copyRenderTargetPass);

        this.blurFour = new BlurFourLevel();
        this.blurFour.start(width, height, true);
        addEffect(this.blurFour);

        this.liquid = new LiquidEffect();
        addEffect(this.liquid);
        // The liquid shader reads the copy pass's target texture, so the copy pass must be created
        // first in this method.
        this.liquid.shader.setTexture("uMainTex", copyRenderTargetPass.copyTarget.getTexture());
        // Both strength levels start at full, 1.0.
        this.blurFour.setStrength(1.0f, 1.0f);
        if (!started) {
            this.enabledFlag = false;
        }
    }

    @Override
    public final void applyProgress(float p, boolean lightMode) {
        // Reversed progress: p = 0 gives 1 for both the liquid rate and the blur, and p = 1 gives
        // 0.
        float s = 1.0f - p;
        this.liquid.shader.rate = s;
        this.blurFour.onProgress(s, lightMode);
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final float getTransitionValue(float v) {
        return v;
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
        // The blur is deleted after the cache release, and only if initSize created it.
        BlurFourLevel blurFourLevel = this.blurFour;
        if (blurFourLevel != null) {
            blurFourLevel.delete();
        }
    }
}
