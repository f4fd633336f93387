package app.lockscreen.effects;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.NormalGenProgram;
import app.render.ScaleProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;
import app.render.effects.ShaderFactory;

/**
 * Renders a glass pane.
 * <p>
 * On the first frame the material is drawn into the "Glass3Pass" target,
 * whose texture is then bound as the normal texture of the final program.
 */
public final class GlassPassNode extends BasePass {

    // --- State ---
    public boolean firstFrame = true;
    public final DrawState bundle = new DrawState();

    // --- Resources ---
    public final NormalGenProgram material;
    public final Framebuffer glassPass;
    public final ScaleProgram glassUniforms;

    /**
     * Every resource is acquired with this node as owner, so delete frees them together through
     * releaseAll after deleting the bundle.
     */
    public GlassPassNode(int viewportWidth, int viewportHeight) {
        PassParams params = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // 1. Material Shader
        material = (NormalGenProgram) cache.acquireProgram(
                this, new ShaderFactory(viewportWidth, viewportHeight, 20));
        params.setupVertexArray(material, null);
        params.program = material;

        // 2. Target Texture
        glassPass = cache.getRenderTarget("Glass3Pass", viewportWidth, viewportHeight, this, true);

        // 3. Draw State Bundle
        bundle.target = glassPass;
        // The bundle renders the material into the Glass3Pass target and is drawn only once, on
        // the first drawPass.
        bundle.add(params);

        // 4. Final Compositor Program
        glassUniforms = (ScaleProgram) cache.acquireProgram(
                this, new LockShaderFactory(1));
        renderTarget = glassUniforms;
    }

    @Override
    public void delete() {
        if (bundle != null) {
            bundle.delete();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState bundle, PassParams passParams,
                               Framebuffer src, Framebuffer mainPlane,
                               Framebuffer ssr, float balance,
                               float deltaTime, double totalTime) {

        // The material draw and the texture binding happen only on the first call. Later frames
        // rely on the binding kept by glassUniforms.
        if (firstFrame) {
            this.bundle.draw();

            // Bind the generated normal map
            Texture iftTexture = glassPass.getTexture();
            glassUniforms.setTexture("uNormalTex", iftTexture);

            // Cleared only after both steps, so if draw or setTexture throws, setup runs again on
            // the next frame.
            firstFrame = false;
        }

        // The inherited draw runs every frame, after setup, so the normal texture is already
        // bound.
        super.drawPass(bundle, passParams, src, mainPlane, ssr, balance, deltaTime, totalTime);
    }
}
