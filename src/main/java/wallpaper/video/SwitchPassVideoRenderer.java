/*
 * Video pass that also copies each drawn frame into its own render target, sized at construction,
 * and returns that target as its output.
 */
package wallpaper.video;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import draw.DrawState;
import pass.PassParams;

import com.selvivex.base.wallpaper.TWPBaseRender;

public final class SwitchPassVideoRenderer extends VideoDecoderRenderer {
    public final Framebuffer rtTexture;

    public SwitchPassVideoRenderer(int width, int height, TWPBaseRender render) {
        super(width, height, render);
        // Fetched from the shared cache with this as owner, the same owner that delete passes to
        // releaseAll.
        this.rtTexture = GlResourceCache.INSTANCE.getRenderTarget("VideoForSwitchPassRT", width, height, this, false);
    }

    @Override
    public final Framebuffer getOutput() {
        return this.rtTexture;
    }

    @Override
    public final void drawPass(DrawState drawState, PassParams passParams, Framebuffer source, Framebuffer input, Framebuffer output, float progress, float strength, double time) {
        super.drawPass(drawState, passParams, source, input, output, progress, strength, time);
        // Runs after the base draw so the copy holds the current frame. The base pass only draws
        // when a SurfaceTexture exists, but this blit runs either way.
        this.rtTexture.blitFrom(source);
    }
}
