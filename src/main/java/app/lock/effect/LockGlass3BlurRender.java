/*
 * Renders a glass lock effect over a blurred frame. The frame is copied, blurred by BlurFourLevel,
 * and then a GlassPassNode draws using the copy's texture as uMainTex. Depth intensity and scale
 * come from LockGlass3Bean, with scale capped at 1.5. typePath remembers which texture is loaded
 * into the material, so applyLockGlass3 reloads it only when the bean's path changes.
 */
package app.lock.effect;

import app.lock.base.EffectConfigWriter;
import app.effects2.BlurFourLevel;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.lockscreen.effects.GlassPassNode;
import app.render.effect.CopyRenderTargetPass;

import android.text.TextUtils;

import com.selvivex.belteza.bean.lock.LockGlass3Bean;

public final class LockGlass3BlurRender
extends EffectConfigWriter {
    public BlurFourLevel blurPass;
    public GlassPassNode glassPass;
    public String typePath;

    @Override
    public final void applyLockGlass3(LockGlass3Bean bean) {
        if (this.glassPass != null) {
            float intensity = bean.intensity;
            GlassPassNode n3 = this.glassPass;
            // firstFrame is set whenever parameters change, before any uniform is written.
            n3.firstFrame=true;

            if (n3.material != null) {
                n3.material.depth = intensity;
            }
            float f = bean.scale;
            n3 = this.glassPass;
            if (n3.glassUniforms != null) {
                // The scale is capped at 1.5; a bean value of 2.0 becomes 1.5, and values at or
                // below the cap pass through.
                n3.glassUniforms.scale = Math.min(f, 1.5f);
            }
            // The texture is reloaded only when the path differs; TextUtils.equals also treats two
            // nulls as equal.
            if (!TextUtils.equals(this.typePath, bean.typePath)) {
                n3 = this.glassPass;
                String path = bean.typePath;
                n3.firstFrame= true;
                if (n3.material != null) {
                    GlResourceCache.INSTANCE.setTexture(n3.material,"uMainTex",path,n3,false);
                }
                this.typePath = bean.typePath;
            }
        }
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public void delete() {
        super.delete();
        // Releases textures cached under this owner before the blur pass frees its own resources.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (this.blurPass != null) {
            this.blurPass.delete();
        }
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final float getTransitionValue(float value) {
        return value;
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float rate, boolean direction) {
        // Only the glass uniforms receive the inverted progress; the blur pass gets no progress
        // here.
        this.glassPass.glassUniforms.rate = 1.0f - rate;
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int width, int height) {
        CopyRenderTargetPass copyPass = new CopyRenderTargetPass(width, height);
        this.addEffect(copyPass);
        this.blurPass = new BlurFourLevel();
        this.blurPass.start(width, height, true);
        this.addEffect(this.blurPass);
        addEffect(this.glassPass = new GlassPassNode(width, height));

        Texture texture1 = copyPass.copyTarget.getTexture();
        GlassPassNode n=this.glassPass;
        // The glass uniforms read the copy pass's texture, which is taken before the blur.
        if(n.glassUniforms!=null)n.glassUniforms.setTexture("uMainTex", texture1);
        LockGlass3Bean bean = LockGlass3Bean.get();
        float intensity=bean.intensity;
        n.firstFrame= true;
        if (n.material != null) {
            n.material.depth = intensity;
        }
        float scale=bean.scale;
        if (n.glassUniforms != null) {
            n.glassUniforms.scale = Math.min(scale, 1.5f);
        }

        String path = bean.typePath;
        n.firstFrame= true;
        if (n.material != null) {
            GlResourceCache.INSTANCE.setTexture(n.material,"uMainTex",path,n,false);
        }
        // The loaded path is stored so later bean updates can skip reloading the same texture.
        this.typePath = bean.typePath;

        // If the host has not started, the effect stays disabled after setup.
        if (!started) {
            enabledFlag = false;
        }

    }
}
