/*
 * Either constructor stores the blur program both as the drawing program and in config. It records
 * mode 0 for SimpleBlurProgram and mode 1 for BlurProgram. drawPass then applies the crop fields
 * as the viewport before the base draw.
 */
package app.render.effect;

import app.imagecache.GlProgramBase;
import app.imagecache.Framebuffer;

import render.effect2.SimpleBlurProgram;
import render.effect2.BlurProgram;

import draw.DrawState;

import pass.PassParams;

/**
 * 지정된 사각 영역(cropX, cropY, cropWidth, cropHeight)으로 뷰포트를 설정한 뒤 렌더링하는 패스입니다.
 */
public final class ModeRectPass extends BasePass {

    public final GlProgramBase config;
    /**
     * Both mode branches of drawPass run the same steps, so mode only records which constructor
     * was used.
     */
    public final int mode;
    /**
     * 뷰포트 사각 영역: X 좌표
     */
    public int cropX;
    /**
     * 뷰포트 사각 영역: Y 좌표
     */
    public int cropY;
    /**
     * 뷰포트 사각 영역: 너비
     */
    public int cropWidth;
    /**
     * 뷰포트 사각 영역: 높이
     */
    public int cropHeight;

    public ModeRectPass(SimpleBlurProgram config) {
        super();
        this.mode = 0;
        this.renderTarget = config;
        this.config = config;
    }

    public ModeRectPass(BlurProgram config) {
        super();
        this.mode = 1;
        this.renderTarget = config;
        this.config = config;
    }

    /**
     * This class never assigns the crop fields, so they stay 0 until a caller sets them; a 0x0
     * rectangle is passed to setViewport unchanged.
     */
    @Override
    public final void drawPass(
            DrawState state, PassParams params,
            Framebuffer source, Framebuffer blurRadius,
            Framebuffer target, float deltaTime, float drawWidth, double drawHeight) {
        switch (this.mode) {
            case 0:
                state.setViewport(this.cropX, this.cropY, this.cropWidth, this.cropHeight);
                super.drawPass(state, params, source, blurRadius, target, deltaTime, drawWidth, drawHeight);
                return;
            default:
                state.setViewport(this.cropX, this.cropY, this.cropWidth, this.cropHeight);
                super.drawPass(state, params, source, blurRadius, target, deltaTime, drawWidth, drawHeight);
                return;
        }
    }

}
