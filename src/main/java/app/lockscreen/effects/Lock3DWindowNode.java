/*
 * Renders the 3D plane off-screen. Each frame it advances the tilt parallax, turns the trackball
 * camera by the parallax offsets, and draws the scene into the "Lock3DWindowPass-3DPlane" target
 * set at construction. The arguments to drawPass are not used.
 */
package app.lockscreen.effects;

import java.util.ArrayList;

import app.camera.TrackballCamera;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import depth.TiltParallax;

/**
 * Draws the 3D plane into the "Lock3DWindowPass-3DPlane" target after
 * stepping the parallax and rotating the camera by it.
 */
public final class Lock3DWindowNode extends BasePass {

    // --- State ---
    public final TiltParallax clock;
    public final TrackballCamera renderer;
    public final DrawState bundle;

    // --- Textures ---
    public final Framebuffer pass;

    // Lists kept by this pass
    public final ArrayList pending;
    public final ArrayList ready;

    public Lock3DWindowNode(int viewportWidth, int viewportHeight,
                            TiltParallax clock, TrackballCamera renderer) {
        this.clock = clock;
        this.renderer = renderer;

        this.bundle = new DrawState(true);
        // The draw state renders through the shared camera, so the rotation applied in drawPass
        // shows in the plane.
        bundle.camera = renderer;

        this.pass = GlResourceCache.INSTANCE.getRenderTarget(
                "Lock3DWindowPass-3DPlane", viewportWidth, viewportHeight, this, false);
        bundle.target = pass;

        this.pending = new ArrayList();
        this.ready = new ArrayList();
    }

    @Override
    public void delete() {
        // The base cleanup runs before the cache releases this pass's render target.
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {

        // 1. Advance Physics
        clock.step();

        // 2. Calculate Rotation
        float x = clock.offsetX;
        float y = clock.offsetY;
        // step() ran first, so this rotation uses the offsets just updated for this frame.
        renderer.rotate(x, y);

        // 3. Render the 3D plane into its target
        this.bundle.draw();
    }
}
