/*
 * Renders a generated normal texture into an offscreen target once and feeds it to a second
 * program, which is this pass's render target. The constructor builds a one-step draw chain in
 * which the normal-generating program draws into a cached "BrushedPass" target of the given size.
 * drawPass runs that chain on its first call, binds the result as uNormalTex, and then defers to
 * the base pass on every frame. Programs and target are acquired from the shared cache with this
 * object as owner and are released together in delete.
 */
package app.lockscreen.effects;

import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import app.render.BrightnessScaleProgram;
import app.shader2.NormalGenShader;

public final class BrushedEffect extends BasePass {
    public final NormalGenShader brush;
    public final Framebuffer brushTarget;
    public final BrightnessScaleProgram normalShader;
    public boolean normalTexPending = true;
    public final DrawState pass = new DrawState();

    public BrushedEffect(int width, int height) {
        PassParams passParams = new PassParams(1);
        GlResourceCache glResourceCache = GlResourceCache.INSTANCE;
        NormalGenShader normalGenShader = (NormalGenShader) glResourceCache.acquireProgram(this, new ShaderFactory(width, height, 6));
        this.brush = normalGenShader;
        passParams.setupVertexArray(normalGenShader, null);
        passParams.program = normalGenShader;
        this.brushTarget = glResourceCache.getRenderTarget("BrushedPass", width, height, this, true);
        this.pass.target = this.brushTarget;
        this.pass.add(passParams);
        BrightnessScaleProgram brightnessScaleProgram = (BrightnessScaleProgram) glResourceCache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(24));
        this.normalShader = brightnessScaleProgram;
        this.renderTarget = brightnessScaleProgram;
    }

    @Override
    public void delete() {
        DrawState drawState = this.pass;
        // The chain is deleted before the cache releases the programs and target it draws with.
        if (drawState != null) {
            drawState.delete();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void drawPass(DrawState drawState, PassParams passParams, Framebuffer framebuffer, Framebuffer framebuffer2, Framebuffer framebuffer3, float timeSec, float phase, double deltaTimeSec) {
        // The normal texture is rendered once, on the first draw
        if (this.normalTexPending) {
            this.pass.draw();
            this.normalShader.setTexture("uNormalTex", this.brushTarget.getTexture());
            // Clearing the flag stops later frames from redrawing the normal map; setting it back
            // to true would regenerate it on the next draw.
            this.normalTexPending = false;
        }
        super.drawPass(drawState, passParams, framebuffer, framebuffer2, framebuffer3, timeSec, phase, deltaTimeSec);
    }
}
