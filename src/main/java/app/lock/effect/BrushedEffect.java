/*
 * Lock-screen transition that copies the current frame, runs it through a BlurFourLevel stage, and
 * feeds the copy as uMainTex to a brushed-texture pass whose rate follows progress.
 * applyLockBrushed copies intensity, scale, orientation and brightness from a LockBrushedBean into
 * the brush generator and normal shader. It reloads the brush texture only when the path changes.
 * setEnabled switches the blur's child passes and the brushed pass together, so activation and
 * preview stop always affect both.
 */
package app.lock.effect;

import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.effects2.BlurFourLevel;
import app.effect3.TypedEffect;
import app.lock.base.EffectConfigWriter;
import app.render.effect.BasePass;
import app.render.effect.CopyRenderTargetPass;
import app.imagecache.Texture;
import app.shader2.NormalGenShader;

import com.selvivex.belteza.bean.lock.LockBrushedBean;

import java.util.Iterator;

public final class BrushedEffect extends EffectConfigWriter {
    public BlurFourLevel brushRenderer;
    public app.lockscreen.effects.BrushedEffect brushEffect;
    public String currentTypePath;

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int w, int h) {
        CopyRenderTargetPass copyRenderTargetPass = new CopyRenderTargetPass(w, h);
        addEffect(copyRenderTargetPass);
        BlurFourLevel blurFourLevel = new BlurFourLevel();
        this.brushRenderer = blurFourLevel;
        blurFourLevel.start(w, h, true);
        addEffect(this.brushRenderer);
        app.lockscreen.effects.BrushedEffect brushedEffect = new app.lockscreen.effects.BrushedEffect(w, h);
        this.brushEffect = brushedEffect;
        // Starts at full rate, so the brushed pass is fully applied until applyProgress sets
        // another value.
        this.brushEffect.normalShader.rate = 1.0f;
        addEffect(this.brushEffect);
        Texture texture = copyRenderTargetPass.copyTarget.getTexture();
        this.brushEffect.normalShader.setTexture("uMainTex", texture);
        // Must come after brushEffect is assigned, because applyLockBrushed does nothing while
        // that field is null.
        applyLockBrushed(LockBrushedBean.get());
        if (started) {
            return;
        }
        // Disables all passes until the effect is started and onActivate re-enables them.
        setEnabled(false);
    }

    @Override
    public final void onActivate() {
        setEnabled(true);
    }

    /**
     * Both fields are null-checked, so this can be called before initSize or after a partial
     * setup.
     */
    public final void setEnabled(boolean isEnabled) {
        BlurFourLevel blurFourLevel = this.brushRenderer;
        if (blurFourLevel != null) {
            Iterator<TypedEffect> it = blurFourLevel.children.iterator();
            while (it.hasNext()) {
                ((BasePass) it.next()).enabled = isEnabled;
            }
        }
        app.lockscreen.effects.BrushedEffect brushedEffect = this.brushEffect;
        if (brushedEffect != null) {
            brushedEffect.enabled = isEnabled;
        }
    }

    @Override
    public final void onPreviewStop() {
        BlurFourLevel blurFourLevel = this.brushRenderer;
        if (blurFourLevel != null) {
            blurFourLevel.started = false;
        }
        setEnabled(false);
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float effectProgress, boolean alwaysInvalidate) {
        app.lockscreen.effects.BrushedEffect brushedEffect = this.brushEffect;
        if (brushedEffect != null) {
            brushedEffect.normalShader.rate = effectProgress;
        }
    }

    @Override
    public final void applyLockBrushed(LockBrushedBean bean) {
        app.lockscreen.effects.BrushedEffect brushedEffect = this.brushEffect;
        if (brushedEffect != null) {
            float f = bean.intensity;
            // normalTexPending is raised before each change to a brush-generation input:
            // intensity, scale, orientation and type.
            brushedEffect.normalTexPending = true;
            NormalGenShader brush = brushedEffect.brush;
            brush.intensity = f;
            float f2 = bean.scale;
            brushedEffect.normalTexPending = true;
            brush.scale = f2;
            // The brush generator gets the raw scale, but the normal shader's scale is capped at
            // 1.5. A bean scale of 2.0 yields 2.0 and 1.5, while 0.8 yields 0.8 for both.
            brushedEffect.normalShader.scale = Math.min(f2, 1.5f);
            app.lockscreen.effects.BrushedEffect brushedEffect2 = this.brushEffect;
            float orientation = bean.orientation;
            brushedEffect2.normalTexPending = true;
            brushedEffect2.brush.orientation = orientation;
            brushedEffect2.normalShader.brightness = bean.brightness;
            // TextUtils.equals treats two nulls as equal. On the first call currentTypePath is
            // null, so any non-null typePath is loaded, and a repeat of the same path skips the
            // texture reload.
            if (!TextUtils.equals(this.currentTypePath, bean.typePath)) {
                app.lockscreen.effects.BrushedEffect brushedEffect3 = this.brushEffect;
                String typePath = bean.typePath;
                brushedEffect3.normalTexPending = true;
                GlResourceCache.INSTANCE.setTexture(brushedEffect3.brush, "uMainTex", typePath, brushedEffect3, false);
                this.currentTypePath = bean.typePath;
            }
        }
    }

    @Override
    public void delete() {
        super.delete();
        // Releases cache entries keyed by this effect before deleting the child effects.
        GlResourceCache.INSTANCE.releaseAll(this);
        BlurFourLevel blurFourLevel = this.brushRenderer;
        if (blurFourLevel != null) {
            blurFourLevel.delete();
        }
        app.lockscreen.effects.BrushedEffect brushedEffect = this.brushEffect;
        if (brushedEffect != null) {
            brushedEffect.delete();
        }
    }
}
