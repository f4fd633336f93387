package app.lockscreen.effects;

import android.opengl.GLES20;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.BumpShapeProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;

/**
 * Pass that sets the time uniform of its bump shape program and then draws with it.
 */
public final class ScaledUniformNodeA extends BasePass {
    // Resource acquired from the cache
    public final BumpShapeProgram uniforms;

    public ScaledUniformNodeA() {
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // Acquire shader program
        uniforms = (BumpShapeProgram) cache.acquireProgram(this, new LockShaderFactory(3));

        // Set program as render target
        renderTarget = uniforms;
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

        // Update shader uniforms directly
        float time = (float) (balance / 5.0);
        // time is balance / 5, e.g. balance 10 gives 2.0. glUniform1f writes to the current
        // program, so this pass's program is made current first, and the value is in place
        // before the draw below.
        GLES20.glUseProgram(uniforms.programId);
        GLES20.glUniform1f(uniforms.timeLocation, time);

        super.drawPass(bundle, passParams, src, mainPlane, ssr, balance, deltaTime, totalTime);
    }
}
