package app.render.effect;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;

import draw.DrawState;

import pass.PassParams;

/**
 * 입력 프레임버퍼의 내용을 고유의 프레임버퍼에 복사하는 패스입니다.
 */
public final class CopyRenderTargetPass extends BasePass {

    /**
     * 복사 대상 프레임버퍼입니다.
     */
    public final Framebuffer copyTarget;

    /**
     * 지정된 해상도로 캔버스를 생성합니다.
     *
     * @param width  복사 대상 화면 너비
     * @param height 복사 대상 화면 높이
     */
    public CopyRenderTargetPass(int width, int height) {
        // Starts hidden, unlike BasePass.
        this.visible = false;
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // The copy target is owned by this pass, so delete frees it through releaseAll.
        this.copyTarget = cache.getRenderTarget("CopyToNewRenderTargetPass", width, height, this, false);
    }

    @Override
    public final Framebuffer getOutput() {
        return this.copyTarget;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    /**
     * 두 번째로 전달된 프레임버퍼를 <code>copyTarget</code>으로 복사합니다.
     */
    @Override
    public final void drawPass(
            DrawState state, PassParams passParams,
            Framebuffer currentFbo, Framebuffer previousFbo,
            Framebuffer nextFbo, float currentAlpha, float previousAlpha,
            double frameTimeDelta
    ) {
        // Only the second framebuffer argument is read. The others, and the timing values, are
        // ignored.
        this.copyTarget.blitFrom(previousFbo);
    }

}
