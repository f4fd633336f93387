/*
 * Lock-screen transition that copies the current frame, blurs it with a BlurFiveLevel stage, and
 * mixes the copied frame back over the blur according to progress. initSize builds the copy, blur
 * and mix passes in that order. It has to run before onActivate, onPreviewStop or applyProgress,
 * which use blurRenderer and compositeEffect without null checks. Blur strength comes from
 * LockBlurBean at setup and again whenever applyLockBlur receives a new bean.
 */
package app.lock.effect;

import android.text.TextUtils;

import app.imagecache.Texture;
import app.effects2.BlurFiveLevel;
import app.lock.base.EffectConfigWriter;
import app.render.effect.BasePass;
import app.render.effect.CopyRenderTargetPass;
import app.render.effect.MixPass;
import app.effect3.TypedEffect;

import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockBlurBean;

import java.util.Iterator;

public final class BlurEffect extends EffectConfigWriter {
    public LockBlurBean blurBean;
    public BlurFiveLevel blurRenderer;
    public MixPass compositeEffect;

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int w, int h) {
        // The copy pass is added first so its target texture holds the unblurred frame, which the
        // mix pass samples as uMainTex.
        CopyRenderTargetPass copyRenderTargetPass = new CopyRenderTargetPass(w, h);
        addEffect(copyRenderTargetPass);
        BlurFiveLevel blurFiveLevel = new BlurFiveLevel();
        this.blurRenderer = blurFiveLevel;
        blurFiveLevel.start(w, h, true);
        addEffect(this.blurRenderer);
        MixPass mixPass = new MixPass();
        this.compositeEffect = mixPass;
        Texture texture = copyRenderTargetPass.copyTarget.getTexture();
        mixPass.mixShader.setTexture("uMainTex", texture);
        addEffect(this.compositeEffect);
        this.blurBean = LockBlurBean.get();
        // The first argument is fixed at 1.0; only the bean's blur value varies between
        // configurations.
        this.blurRenderer.setStrength(1.0f, this.blurBean.blur);
        // The effect stays disabled after setup until started is set.
        if (!started) {
            enabledFlag = false;
        }
    }

    @Override
    public final float getTransitionValue(float progress) {
        return progress;
    }

    @Override
    public final void applyLockBlur(LockBlurBean bean) {
        // The parameter is already typed LockBlurBean, so this check only turns away null.
        if (!(bean instanceof LockBlurBean)) {
            return;
        }
        LockBlurBean blurBean = (LockBlurBean) bean;
        this.blurBean = blurBean;
        if (!TextUtils.isEmpty("blur")) {
            BlurFiveLevel blurFiveLevel = this.blurRenderer;
            if (blurFiveLevel != null) {
                blurFiveLevel.setStrength(1.0f, this.blurBean.blur);
            }
        }
    }

    @Override
    public final void onActivate() {
        // Re-enables every child pass of the blur, undoing onPreviewStop.
        Iterator<TypedEffect> it = this.blurRenderer.children.iterator();
        while (it.hasNext()) {
            ((BasePass) it.next()).enabled = true;
        }
    }

    @Override
    public final void onPreviewStop() {
        BlurFiveLevel blurFiveLevel = this.blurRenderer;
        blurFiveLevel.started = false;
        Iterator<TypedEffect> it = blurFiveLevel.children.iterator();
        while (it.hasNext()) {
            ((BasePass) it.next()).enabled = false;
        }
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float effectProgress, boolean alwaysInvalidate) {
        // Blur and mix move in opposite directions: at progress 0.25 the blur receives 0.75 and
        // the copied frame is mixed in at alpha 0.25.
        this.blurRenderer.onProgress(1.0f - effectProgress, alwaysInvalidate);
        this.compositeEffect.mixShader.alpha = effectProgress;
    }

    @Override
    public void delete() {
        super.delete();
        // This field is null when initSize never ran, so the blur's own resources are released
        // only if it was built.
        BlurFiveLevel blurFiveLevel = this.blurRenderer;
        if (blurFiveLevel != null) {
            blurFiveLevel.delete();
        }
    }
}
