package app.render.effect;

import app.imagecache.Framebuffer;

import render.effect2.UpBlurProgram;

import com.selvivex.belteza.bean.dock.DockPosBean;

import draw.DrawState;

import pass.PassParams;

/**
 * 지정된 Dock 영역만 크롭하여 렌더링하는 Pass입니다.
 */
public final class DockRegionAltPass extends BasePass {

    public final UpBlurProgram config;

    // 크롭 영역 정보
    public final int fullSize;
    public int cropX;
    public int cropY;
    public int cropWidth;
    public int cropHeight;

    // 식별자
    public final int passId;
    public final Framebuffer target;

    /**
     * DockRegionAltPass 생성자.
     *
     * @param input    사용되지 않는 값
     * @param passId   패스 고유 식별자
     * @param output   출력 프레임버퍼
     * @param renderer 실제 GL 작업을 수행할 UpBlurProgram
     */
    public DockRegionAltPass(int input, int passId, Framebuffer output, UpBlurProgram renderer) {
        // This holds the same program as renderTarget, kept under its concrete UpBlurProgram type.
        this.config = renderer;
        this.visible = true;
        this.target = output;
        this.passId = passId;

        // Both crop axes scale by the output width, so the vertical dock positions are also in
        // width units.
        this.fullSize = output.width;
        this.renderTarget = renderer;

        // 초기 크롭 영역 설정 (기본값: 0번 Dock)
        DockPosBean dockPos = DockPosBean.get(0);
        // The constructor reads dock 0. Call updateCrop to follow a different dock.
        updateCrop(dockPos);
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
            Framebuffer input, Framebuffer output,
            Framebuffer fbo, float time, float alpha, double dt
    ) {
        // --- Viewport 설정 로직 ---
        int width = input.width;
        int height = input.height;

        // The viewport size comes from the input framebuffer, and the cached crop rectangle then
        // limits the area drawn.
        state.viewportEnabled = true;
        state.viewportWidth = width;
        state.viewportHeight = height;
        // 캐시된 크롭 영역 설정 적용
        state.setViewport(cropX, this.cropY, this.cropWidth, this.cropHeight);

        super.drawPass(state, params, input, output, fbo, time, alpha, dt);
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
        this.cropX = Math.max((int) ((this.fullSize - renderWidth) / 2.0f) - 50, 0);
        this.cropY = Math.max((int) (dock.bottomPosition * this.fullSize), 0);
        // The width is capped at fullSize - cropX, so the crop stays inside the right edge.
        this.cropWidth = Math.min((int) renderWidth + 100, this.fullSize - this.cropX);
        this.cropHeight = (int) renderHeight + 80;
    }

}
