/*
 * A lens effect with no per-frame behaviour. It is enabled at construction and ignores activation
 * and stop events. In initSize it registers one invisible pass whose render target comes from the
 * shared GL cache, with that pass as owner.
 */
package app.lock.effect;

import app.imagecache.GlResourceCache;
import app.lock.base.EffectConfigWriter;
import app.render.effect.RecyclablePass;
import app.render.effect.ShaderPassFactory;
import app.render.effect.BasePass;
import shaders.ColorTarget;

public final class StaticLensRender extends EffectConfigWriter {

    public StaticLensRender() {
        enabledFlag = true;
    }

    @Override
    public void onActivate() {
        // 激活时无特殊操作
    }

    @Override
    public void onAnimationStop() {
        // 动画停止时无特殊操作
    }

    @Override
    public void onPreviewStop() {
        // 预览停止时无特殊操作
    }

    @Override
    public int getShortDuration() {
        return 500;
    }

    @Override
    public int getLongDuration() {
        return 900;
    }

    @Override
    public void initSize(int surfaceWidth, int surfaceHeight) {
        // 创建不可见的效果节点，渲染目标由缓存提供
        BasePass pass = new RecyclablePass();
        // The cache result is cast to ColorTarget, so the factory must produce one.
        pass.visible = false;
        pass.renderTarget = (ColorTarget) GlResourceCache.INSTANCE.acquireProgram(pass, new ShaderPassFactory(15));
        addEffect(pass);
    }


}
