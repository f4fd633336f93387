package app.render.effect;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;

import app.shader2.BaseEffectShader;

import render.glass.SlideshowRender;

import com.selvivex.base.wallpaper.TWPBaseRender;

import app.wallpaper.effects.EffectController;

import draw.DrawState;

import pass.PassParams;

import shaders.HomeShader;

/**
 * HomeShader로 고정 크기의 전용 프레임버퍼(copyTarget)에 렌더링한 뒤, 그 결과를 전달받은 렌더 타깃으로 복사하는
 * SlideshowRender 구현체입니다.
 */
public final class DisplacementCopyPass extends SlideshowRender {

    /**
     * 렌더링 결과를 담는 전용 프레임버퍼입니다.
     */
    public final Framebuffer copyTarget;
    /**
     * dispTex 텍스처를 사용하는 셰이더입니다.
     */
    public HomeShader dispShader;

    /**
     * 생성자
     *
     * @param width  1차 렌더링 화면 프레임버퍼 너비
     * @param height 1차 렌더링 화면 프레임버퍼 높이
     */
    public DisplacementCopyPass(int width, int height, TWPBaseRender renderer, EffectController listener) {
        // The base is set up first, and then the copy target is requested under this pass.
        super(renderer, listener);
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // The target is owned by this pass, so releaseAll in delete frees it. Its name differs
        // from the one CopyRenderTargetPass uses.
        this.copyTarget = cache.getRenderTarget("CopyToNewRenderTargetPass2", width, height, this, false);
    }

    @Override
    public final Framebuffer getOutput() {
        return this.copyTarget;
    }

    @Override
    public void delete() {
        // The base cleanup runs first. Then the cache frees copyTarget and everything acquired in
        // createShader.
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    /**
     * 화면 렌더링을 수행합니다.
     * <ol>
     * <li>이미지를 고정된 <code>copyTarget</code> 프레임버퍼에 렌더링합니다.</li>
     * <li>렌더링이 완료된 <code>copyTarget</code>을 전달받은 <code>renderTarget</code>으로 복사합니다.</li>
     * </ol>
     */
    @Override
    public final void drawPass(
            DrawState drawState, PassParams passParams,
            Framebuffer renderTarget, Framebuffer newRenderTarget,
            Framebuffer nextRenderTarget, float time1, float time2, double deltaTime
    ) {
        // Draws into copyTarget instead of the given target, so the drawn size is always the width
        // and height given to the constructor.
        super.drawPass(drawState, passParams, this.copyTarget, newRenderTarget, nextRenderTarget, time1, time2, deltaTime);
        // The blit must follow the draw, or renderTarget would receive the previous frame.
        renderTarget.blitFrom(this.copyTarget);
    }

    @Override
    public final BaseEffectShader createShader() {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // Kind 0 builds a HomeShader, which this cast relies on. The dispTex image is loaded
        // through the cache under this pass.
        this.dispShader = (HomeShader) cache.acquireProgram(this, new ShaderPassFactory(0));
        this.dispShader.setTexture("dispTex", cache.getTexture(this, "image/se2.jpg"));
        return this.dispShader;
    }

}
