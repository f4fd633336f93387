package app.lockscreen.effects;

import android.opengl.GLES20;

import app.camera.TrackballCamera;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import depth.TiltParallax;

/**
 * Render node for the "far" 3D layer.
 * <p>
 * Rotates the camera by the parallax offset, draws the 3D objects into the
 * source framebuffer and keeps a copy in the "MainGen3DFarPass-Copy" target.
 */
public final class Far3DPassNode extends BasePass {

    // --- Camera & Input ---
    public final TiltParallax clock;
    public final TrackballCamera renderer;
    public final DrawState bundle;
    public final Framebuffer pass;

    public final java.util.ArrayList  pending;
    public final java.util.ArrayList  ready;

    /**
     * Clock and camera are shared. Unlike MainPassNode and Lock3DWindowNode, this node never calls
     * step, so it rotates by whatever values were last stepped elsewhere.
     */
    public Far3DPassNode(int width, int height, TiltParallax parallaxData, TrackballCamera camera) {
        this.clock = parallaxData;
        this.renderer = camera;

        GlResourceCache cache = GlResourceCache.INSTANCE;
        this.pass = cache.getRenderTarget(
                "MainGen3DFarPass-Copy", width, height, this, false);

        this.bundle = new DrawState(true);
        bundle.camera = camera;

        this.pending = new java.util.ArrayList();
        this.ready = new java.util.ArrayList();
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {
        float x = clock.offsetX;
        float y = clock.offsetY;

        // Rotate the camera by the parallax offset
        renderer.rotate(x, y);

        // Clear the default framebuffer to transparent
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Render 3D objects into the source framebuffer
        DrawState currentBundle = this.bundle;
        // Output is set every call because src can differ between calls.
        currentBundle.target = src;
        // Drawing must finish before the blit, so the copy holds this frame's result.
        currentBundle.draw();

        // Keep a buffered copy of the result
        pass.blitFrom(src);
    }
}
