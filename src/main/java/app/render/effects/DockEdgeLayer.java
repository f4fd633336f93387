/*
 * Draws a DockFrostShader program in a crop rectangle around the dock, which updateBounds derives
 * from a dock position with a 20-pixel margin.
 */
package app.render.effects;

import dockfrost.DockFrostShader;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;
import com.selvivex.belteza.bean.dock.DockPosBean;

public final class DockEdgeLayer extends BasePass {
    public int cropLeft;
    public int cropBottom;
    public int cropWidth;
    public int cropHeight;
    public final DockFrostShader edgeMaterial;
    public final int scale;

    public DockEdgeLayer(int scale) {
        edgeMaterial = (DockFrostShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(17));
        renderTarget = edgeMaterial;
        // scale must be set before updateBounds, which reads it.
        this.scale = scale;
        updateBounds(DockPosBean.get(0));
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState pipeline, PassParams pipelineParams, Framebuffer source, Framebuffer secondaryTarget, Framebuffer tertiaryTarget, float cropWidth, float cropHeight, double frameTime) {
        pipeline.setViewport(this.cropLeft, this.cropBottom, this.cropWidth, this.cropHeight);
        super.drawPass(pipeline, pipelineParams, source, secondaryTarget, tertiaryTarget, cropWidth, cropHeight, frameTime);
    }

    public final void updateBounds(DockPosBean dockPos) {
        // Example: scale 1080, width 0.8, bottom 0.05 and top 0.2 give cropLeft 88, cropBottom 34,
        // cropWidth 904 and cropHeight 202.
        float safeWidth = dockPos.width * scale;
        float safeHeight = (dockPos.topPosition - dockPos.bottomPosition) * scale;
        cropLeft = Math.max((int)((scale - safeWidth) / 2.0f) - 20, 0);
        cropBottom = Math.max((int)(dockPos.bottomPosition * scale) - 20, 0);
        cropWidth = Math.min((int)safeWidth + 40, scale - cropLeft);
        cropHeight = (int)safeHeight + 40;
    }

}
