package app.render.effect;

import app.imagecache.Framebuffer;

import dockmask.DockEffectA;

import com.selvivex.belteza.bean.dock.DockPosBean;

import draw.DrawState;

import pass.PassParams;

/**
 * Dock 영역 주변만 크롭하여 렌더링하는 Pass입니다.
 */
public final class DockMaskPass extends BasePass {

    // 크롭 영역 및 정보
    public final int fullSize;
    public int cropX;
    public int cropY;
    public int cropWidth;
    public int cropHeight;

    // 식별자
    public final int passId;
    public final Framebuffer target;

    /**
     * DockMaskPass 생성자.
     *
     * @param passId         패스 고유 식별자
     * @param output         출력 프레임버퍼
     * @param effectProgram  실제 GL 작업을 수행할 DockEffectA 프로그램
     */
    public DockMaskPass(int passId, Framebuffer output, DockEffectA effectProgram) {
        // The constructor does not call updateCrop. All crop fields stay 0, giving a 0 by 0
        // viewport, until updateCrop runs.
        this.visible = true;
        this.target = output;
        this.passId = passId;

        this.fullSize = output.width;
        this.renderTarget = effectProgram;
    }

    @Override
    public final Framebuffer getOutput() {
        return this.target;
    }

    @Override
    public final int getPassId() {
        return this.passId;
    }

    /**
     * 지정된 크롭 영역만 렌더링합니다.
     */
    @Override
    public final void drawPass(
            DrawState state, PassParams params,
            Framebuffer inputTex, Framebuffer outputTex,
            Framebuffer fbo, float time, float timeDelta, double screenRatio
    ) {
        // --- Viewport 일부 설정 로직 ---
        int width = inputTex.width;
        int height = inputTex.height;

        // The viewport size comes from the input framebuffer, and the crop rectangle then limits
        // the area drawn.
        state.viewportEnabled = true;
        state.viewportWidth = width;
        state.viewportHeight = height;

        // 캐시된 크롭 영역 설정 적용
        state.setViewport(cropX, this.cropY, this.cropWidth, this.cropHeight);

        super.drawPass(state, params, inputTex, outputTex, fbo, time, timeDelta, screenRatio);
    }

    /**
     * Dock 도크의 위치 정보를 바탕으로 크롭 영역을 업데이트합니다.
     *
     * @param dock 계산 기준이 되는 Dock 정보 객체
     */
    public final void updateCrop(DockPosBean dock) {
        // Example: with fullSize 1080, dock width 0.8, bottom 0.05 and top 0.15, renderWidth is
        // 864 and renderHeight is 108.
        float renderWidth = dock.width * (float) this.fullSize;
        float renderHeight = (dock.topPosition - dock.bottomPosition) * (float) this.fullSize;

        // 중심 이동 offset 계산: (전체너비 - DockWidth) / 2
        this.cropX = Math.max((int) ((this.fullSize - renderWidth) / 2.0f) - 200, 0);
        this.cropY = Math.max((int) (dock.bottomPosition * this.fullSize) - 100, 0);
        this.cropWidth = Math.min((int) renderWidth + 400, this.fullSize - cropX);
        this.cropHeight = (int) renderHeight + 4000;
    }

}
