/*
 * Samples a square lens-circle texture through a texture matrix that corrects for the screen
 * aspect ratio, and can spin with the time value passed to drawPass or snap back to its start.
 * transformA holds the fixed starting matrix, transformB the base the spin is applied to, and
 * rotation a scratch matrix rewritten on each spinning frame. The spin angle is recomputed from
 * the incoming value on each call, not accumulated.
 */
package app.lockscreen.effects;

import android.opengl.Matrix;

import app.constants.ImageUtils;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.LensProgram2;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;

/**
 * Draws the lens circle texture through a texture matrix that can spin
 * over time or be reset to its initial transform.
 */
public final class LensCircleNode extends BasePass {

    // --- Shader Resources ---
    public final LensProgram2 uniforms;

    // --- State ---
    public final float[] transformA;
    public final float[] transformB;
    public final float[] rotation;
    public boolean identity;
    public float lastX;
    public float lastY;
    public boolean spinning;
    public final float scaleX;
    public final float scaleY;

    public LensCircleNode() {
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // Initialize Uniforms and Textures
        uniforms = (LensProgram2) cache.acquireProgram(this, new LockShaderFactory(8));
        Texture lensTex = cache.getTexture(this, "image/lens_circle.png");
        uniforms.setTexture("uMainTex2", lensTex);

        // Set the program as render target
        this.renderTarget = uniforms;

        float screenAspectRatio = ImageUtils.getDefaultAspectRatio();
        // The lens circle image is square.
        float textureAspectRatio = 1.0f;

        // Stretches the wider axis: aspect 2.0 gives scales (2, 1), and aspect 0.5 gives (1, 2).
        if (screenAspectRatio > textureAspectRatio) {
            scaleX = screenAspectRatio / textureAspectRatio;
            scaleY = 1.0f;
        } else {
            scaleX = 1.0f;
            scaleY = textureAspectRatio / screenAspectRatio;
        }

        // The scales are halved before going on the diagonal, so aspect 2.0 ends up as 1.0 and
        // 0.5; entries 12 and 13 of both matrices add the 0.5 offset in column-major layout.
        float finalScaleX = scaleX * 0.5f;
        float finalScaleY = scaleY * 0.5f;

        this.transformA = new float[]{
                finalScaleX, 0.0f, 0.0f, 0.0f,
                0.0f, finalScaleY, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.0f, 0.0f
        };
        this.transformB = new float[]{
                finalScaleX, 0.0f, 0.0f, 0.0f,
                0.0f, finalScaleY, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f,
                0.5f, 0.5f, 0.0f, 0.0f
        };

        // Rotation matrix; its upper-left 2x2 block is filled per frame
        this.rotation = new float[]{
                0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float scale,
                               float deltaTime, double totalTime) {
        // The base pass runs first, so anything it reads from textureMatrix in this call is the
        // value left by the previous call.
        super.drawPass(bundle, passParams, src, mainPlane, ssr, scale, deltaTime, totalTime);

        // Update dynamic state
        if (spinning) {
            // The angle in radians is a third of the incoming value: 3 gives 1 radian, with cos ≈
            // 0.540 and sin ≈ 0.841.
            float mult = scale / 3.0f;
            float angle = (float) Math.cos(mult);
            float sin = (float) Math.sin(mult);
            rotation[0] = angle; rotation[1] = -sin;
            rotation[4] = sin;   rotation[5] = angle;
            // The product is transformB times rotation, so texture coordinates are rotated first
            // and then scaled and offset.
            Matrix.multiplyMM(uniforms.textureMatrix, 0, transformB, 0, rotation, 0);
        }

        // Checked after the spin, so the reset wins when both flags are set; copying into
        // transformB as well restores the base for later spins.
        if (identity) {
            System.arraycopy(transformA, 0, uniforms.textureMatrix, 0, 16);
            System.arraycopy(transformA, 0, transformB, 0, 16);
        }
    }
}
