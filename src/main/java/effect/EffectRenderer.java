/*
 * Base class for a picture effect. The constructor builds one parameter set, binds an aspect
 * shader program obtained from GlResourceCache to it and wraps it in a draw pipeline. Subclasses
 * supply resize, prepare, update and delete, and drawTo renders the pipeline into whichever
 * framebuffer is passed.
 */
package effect;

import draw.DrawState;
import pass.PassParams;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.effect.ShaderPassFactory;

public abstract class EffectRenderer {
    public final PassParams buffers;
    public final AspectEffectProgram program;
    public DrawState pipeline;
    public Texture outputTarget;

    public EffectRenderer() {
        // The pipeline is not assigned yet at this point, so nothing is released here.
        DrawState drawState = this.pipeline;
        if (drawState != null) {
            drawState.delete();
        }
        this.buffers = new PassParams(1);
        // The cast requires the factory passed to the cache to yield an AspectEffectProgram.
        AspectEffectProgram aspectEffectProgram = (AspectEffectProgram) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(3));
        this.program = aspectEffectProgram;
        aspectEffectProgram.bindTo(this.buffers);
        this.pipeline = new DrawState(false);
        this.pipeline.add(this.buffers);
    }

    public abstract void bindSource(Framebuffer framebuffer);

    public abstract void delete();

    public final void drawTo(Framebuffer framebuffer) {
        DrawState drawState = this.pipeline;
        // The target is stored on the pipeline before each draw, so every call can render into a
        // different framebuffer.
        drawState.target = framebuffer;
        drawState.draw();
    }

    public abstract void prepare();

    public abstract void resize(int width, int height);

    public void setTarget(Texture texture) {
        this.outputTarget = texture;
    }

    public abstract void update(Object... params);
}
