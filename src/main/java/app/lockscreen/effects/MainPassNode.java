/*
 * Draws the main 3D layer and a glow over it, straight to the default framebuffer. Each frame it
 * optionally clears the screen, steps the parallax, and rotates the shared camera. It then draws
 * the geometry draw state, points the glow program at the main-plane texture, and draws a second
 * draw state blended on top. Both draw states have clearing turned off, so the second adds to the
 * first.
 */
package app.lockscreen.effects;

import android.opengl.GLES20;

import app.camera.TrackballCamera;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.GlowProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import depth.TiltParallax;

/**
 * Primary render node for the lockscreen 3D layers.
 * <p>
 * Draws the main 3D geometry with the parallax-rotated camera, then a
 * blended glow pass that samples the main plane texture.
 */
public final class MainPassNode extends BasePass {

    // --- State ---
    public final TiltParallax clock;
    public final TrackballCamera renderer;
    /**
     * When set, drawPass clears the color and depth of the default framebuffer to transparent
     * black before anything is drawn.
     */
    public boolean needsClear;

    // --- Draw States ---
    public final DrawState bundle;
    public final DrawState bundle2;
    public final GlowProgram uniforms;

    public final java.util.ArrayList  pending;
    public final java.util.ArrayList  ready;

    public MainPassNode(TiltParallax clock, TrackballCamera renderer) {
        this.clock = clock;
        this.renderer = renderer;

        // Initialize State Bundles
        this.bundle = new DrawState(true);
        this.bundle2 = new DrawState(false);
        bundle.camera = renderer;

        this.pending = new java.util.ArrayList();
        this.ready = new java.util.ArrayList();

        // --- Configure Glow Pass ---
        PassParams glowPass = new PassParams(1);
        glowPass.blend = true;
        // The result is src + dst × (1 − src alpha), so a glow pixel with alpha 0.25 keeps 75% of
        // the pixel behind it.
        glowPass.blendSrc = GLES20.GL_ONE;
        glowPass.blendDst = GLES20.GL_ONE_MINUS_SRC_ALPHA;

        // Depth is tested against the main geometry but not written, so nearer geometry hides the
        // glow and the depth buffer is left as it was.
        glowPass.depthTest = true;
        glowPass.depthMask = false;

        this.uniforms = (GlowProgram) GlResourceCache.INSTANCE.acquireProgram(
                this, new LockShaderFactory(12));
        if (uniforms != null) {
            glowPass.program = uniforms;
        }

        bundle2.add(glowPass);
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

        if (needsClear) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }

        // 1. Physics & Camera
        clock.step();
        float x = clock.offsetX;
        float y = clock.offsetY;
        renderer.rotate(x, y);

        // 2. Main Geometry Pass
        DrawState mainBundle = this.bundle;
        mainBundle.target = null;
        mainBundle.clear = false;
        mainBundle.draw();

        // 3. Post-Process / Glow Pass
        // The glow pass samples the main plane texture
        uniforms.setTexture("uMainTex", mainPlane.getTexture());

        DrawState glowBundle = this.bundle2;
        glowBundle.clear = false;
        glowBundle.target = null;
        glowBundle.draw();
    }
}
