/*
 * Draws two layers to the default framebuffer each frame: a pass with its own program, then a
 * blended quad whose shader size comes from the camera frustum scale and the screen aspect ratio.
 * The constructor builds both draw states once. drawPass ignores its arguments and draws the two
 * states in order, with clearing turned off on the second so it lands over the first.
 */
package app.lockscreen.effects;

import app.camera.BaseCamera;
import app.constants.ImageUtils;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.EmptyProgram2;
import app.render.ScaleRotateProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;

/**
 * Draws a pass with its own program, then a blended quad sized to the
 * camera frustum in a second draw state.
 */
public final class ClockFaceNode extends BasePass {

    // --- Sub-Resources ---
    public final DrawState bundle = new DrawState();
    /**
     * Second layer; it has its own camera, whose viewport is set to the constructor's width and
     * height.
     */
    public final DrawState secondBundle;

    // --- Shaders ---
    public final EmptyProgram2 sourceMaterial;
    public final ScaleRotateProgram shader;

    public ClockFaceNode(int viewportWidth, int viewportHeight) {
        PassParams passParams = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // 1. Initialize Bundle
        sourceMaterial = (EmptyProgram2) cache.acquireProgram(
                this, new LockShaderFactory(9));
        // If the cache returns null, passParams.program is left unassigned.
        if (sourceMaterial != null) {
            passParams.program = sourceMaterial;
        }
        bundle.target = null;
        bundle.add(passParams);

        // 2. Initialize Second Bundle (Additional Layer)
        this.secondBundle = new DrawState(true);
        secondBundle.target = null;
        secondBundle.camera.setViewport(viewportWidth, viewportHeight);

        PassParams bundle2 = new PassParams(0);
        // Two triangles covering x and y from -0.5 to 0.5 at z 0, three floats per vertex.
        float[] verts = {
                0.5F, 0.5F, 0.0F, 0.5F, -0.5F, 0.0F, -0.5F, 0.5F, 0.0F,
                0.5F, -0.5F, 0.0F, -0.5F, -0.5F, 0.0F, -0.5F, 0.5F, 0.0F
        };
        // Two floats per vertex, with v flipped against y: vertex (0.5, 0.5) gets uv (1, 0) and
        // (-0.5, -0.5) gets (0, 1).
        float[] uvs = {
                1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F,
                1.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F
        };
        // Each of the six vertices gets the +z normal (0, 0, 1).
        float[] normals = {
                0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F
        };
        bundle2.setGeometry(verts, uvs, normals, null);

        this.shader = (ScaleRotateProgram) cache.acquireProgram(
                this, new LockShaderFactory(10));

        bundle2.blend = true;
        bundle2.blendSrc = 1;
        bundle2.blendDst = 771;
        if (this.shader != null) {
            bundle2.program = this.shader;
        }

        bundle2.position.x = 0.0D;
        bundle2.position.y = 0.0D;
        bundle2.position.z = 0.0D;

        if (bundle2.built && bundle2.autoUpdate) {
            bundle2.updateMatrix(null);
        }

        bundle2.changed = true;

        float cameraFov = -3.5f;
        // The scale sets the quad height, and the width is that scale times the aspect ratio; for
        // example, scale 2 and aspect 0.5 give size (1, 2).
        float scaleFactor = BaseCamera.computeFrustumScale(cameraFov);
        float aspectRatio = ImageUtils.getDefaultAspectRatio();
        // With no shader, the size and scale stay unset, along with the program.
        if (shader != null) {
            shader.size[0] = scaleFactor * aspectRatio;
            shader.size[1] = scaleFactor;

            shader.scale[0] = 1.2F;
            shader.scale[1] = 1.5F;
        }

        secondBundle.add(bundle2);
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {

        this.bundle.draw();

        // 2. Render Secondary Layer
        secondBundle.clear = false;
        // Clearing is switched off so the quad blends over the first layer instead of wiping it.
        secondBundle.draw();
    }
}
