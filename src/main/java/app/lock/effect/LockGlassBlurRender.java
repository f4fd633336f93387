/*
 * Renders a bumped glass lock effect over a blurred frame. The frame is copied, blurred by
 * BlurFourLevel at full strength, and drawn through a ScaledUniformNodeA that samples the copy.
 * bump, shapeMode and distortIntensity come from LockGlassBean at setup. applyLockBean then
 * updates only the uniform named by the changed property. The unlock progress is inverted before
 * it drives both the glass uniforms and the blur.
 */
package app.lock.effect;

import app.lock.base.EffectConfigWriter;
import app.effects2.BlurFourLevel;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.lockscreen.effects.ScaledUniformNodeA;
import app.render.effect.CopyRenderTargetPass;

import android.text.TextUtils;

import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockGlassBean;


public final class LockGlassBlurRender
extends EffectConfigWriter {
    public ScaledUniformNodeA glassPass;
    public BlurFourLevel blurPass;
    /**
     * The latest bean, replaced on each accepted applyLockBean call.
     */
    public LockGlassBean glassBean;

    @Override
    public final void applyLockBean(String propKey, LockBeanBase bean) {
        // Beans of any other type are ignored, and the stored bean is kept.
        if (!(bean instanceof LockGlassBean)) {
            return;
        }
        if (this.glassPass != null) {
            this.glassBean = (LockGlassBean) bean;
            // An empty key or one outside the three cases stores the bean but updates no uniform.
            if (!TextUtils.isEmpty(propKey)) {
                switch (propKey) {
                    case "bump":
                        ScaledUniformNodeA n = this.glassPass;
                        float bump = this.glassBean.bump;
                        n.uniforms.bump = bump;
                        break;
                    case "type":
                        n = this.glassPass;
                        int shapeMode = this.glassBean.shapeMode;
                        n.uniforms.shapeMode = shapeMode;
                        break;
                    case "distort_intensity":
                        n = this.glassPass;
                        float distortIntensity = this.glassBean.distortIntensity;
                        n.uniforms.distortIntensity = distortIntensity;
                        break;
                }
            }
        }
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public void delete() {
        super.delete();
        // Releases textures cached under this owner, then frees the blur pass.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (this.blurPass != null) {
            this.blurPass.delete();
        }
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float rate, boolean fromLeft) {
        // The inverted rate drives both passes; a rate of 0.2 sends 0.8 to each.
        rate = 1.0f - rate;
        this.glassPass.uniforms.rate = rate;
        this.blurPass.onProgress(rate, fromLeft);
    }

    @Override
    public final int getLongDuration() {
        return 1100;
    }

    @Override
    public final void initSize(int s, int height) {
        CopyRenderTargetPass mcopyPass = new CopyRenderTargetPass(s, height);
        addEffect(mcopyPass);

        blurPass = new BlurFourLevel();
        blurPass.start(s, height, true);
        addEffect(blurPass);

        addEffect(this.glassPass = new ScaledUniformNodeA());

        // The glass pass samples the unblurred copy taken before the blur pass.
        Texture texture0 = mcopyPass.copyTarget.getTexture();
        this.glassPass.uniforms.setTexture("uMainTex", texture0);

        if (this.glassPass != null) {
            this.glassBean = LockGlassBean.get();
            ScaledUniformNodeA n = this.glassPass;
            n.uniforms.bump = this.glassBean.bump;
            n.uniforms.shapeMode = this.glassBean.shapeMode;
            n.uniforms.distortIntensity = this.glassBean.distortIntensity;
            // Strength 1.0 for both arguments is applied once at setup.
            this.blurPass.setStrength(1.0f, 1.0f);
        }

        // If the host has not started, the effect stays disabled after setup.
        if (!started) {
            enabledFlag = false;
        }

    }
}
