/*
 * Renders a generated normal texture once into an offscreen target and feeds it to the program
 * this pass draws with. The constructor builds a private draw state whose single pass uses the
 * normal-generation program and targets a cached render target. The first drawPass call runs that
 * draw state, binds the resulting texture as uNormalTex on the second program, and then hands over
 * to the base drawPass. delete frees the private draw state and every cache resource this pass
 * owns.
 */
package app.render.effects;

import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import pass.PassParams;
import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;
import app.shader2.NormalGenShader;
import brushed.BrushedVideoShader;

public final class BrushedDockPass extends BasePass {

    public final int size;
    public final DrawState pipeline;
    public final NormalGenShader shader;
    public final Framebuffer brushMaterial;
    public int frameCount;
    public final BrushedVideoShader uniformPass;
    public boolean firstFrame = true;

    public BrushedDockPass(int width, int height) {
        size = width;
        pipeline = new DrawState();
        // This local PassParams shadows the pipeline field, so the field is reached through
        // this.pipeline below.
        PassParams pipeline = new PassParams(1);
        shader = (NormalGenShader) GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(width, height, 19));
        pipeline.setupVertexArray(shader, null);
        pipeline.program = shader;
        // The private draw state renders into this cached target; its texture becomes uNormalTex
        // on the first frame.
        brushMaterial = GlResourceCache.INSTANCE.getRenderTarget("Dock-BrushedPass", width, height, this, true);
        this.pipeline.target = brushMaterial;
        this.pipeline.add(pipeline);
        uniformPass = (BrushedVideoShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(11));
        // uniformPass becomes this pass's renderTarget, while the normal-generation shader stays
        // inside the private draw state.
        renderTarget = uniformPass;
    }

    @Override
    public void delete() {
        DrawState pipelineState = pipeline;
        if (pipelineState != null) {
            pipelineState.delete();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void drawPass(DrawState pipeline, PassParams pipelineParams, Framebuffer source, Framebuffer secondaryTarget, Framebuffer tertiaryTarget, float time, float value, double frameTime) {
        if (firstFrame){
            // The brushed normal texture is rendered once and then reused.
            this.pipeline.draw();
            Texture tex = brushMaterial.getTexture();
            uniformPass.setTexture("uNormalTex", tex);
            firstFrame = false;
        }
        super.drawPass(pipeline, pipelineParams, source, secondaryTarget, tertiaryTarget, time, value, frameTime);
    }

}
