package app.lockscreen.effects;

import android.opengl.GLES20;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.ShapeBumpProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;

/**
 * Pass that sets the time uniform of its shape bump program and then draws with it.
 */
public final class ScaledUniformNodeB extends BasePass {

    public final ShapeBumpProgram uniforms;

    public ScaledUniformNodeB() {
        GlResourceCache cache = GlResourceCache.INSTANCE;

        // Acquire shader program
        uniforms = (ShapeBumpProgram) cache.acquireProgram(this, new LockShaderFactory(4));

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
        // Update uniform directly

        float time = (float) (balance / 5.0);
        // time is balance divided by 5; balance 2.5 gives 0.5. It goes into this pass's program,
        // made current first, before the draw below.
        GLES20.glUseProgram(uniforms.programId);
        GLES20.glUniform1f(uniforms.timeLocation, time);

        // Prepare draw state via super call
        super.drawPass(bundle, passParams, src, mainPlane, ssr, balance, deltaTime, totalTime);
    }
}
