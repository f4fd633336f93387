package app.lockscreen.effects;

import android.opengl.GLES20;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.BumpShapeProgram;
import app.render.effect.BasePass;
import draw.DrawState;
import pass.PassParams;

/**
 * Pass that draws with a bump shape program and then updates its time uniform.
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

        // glUniform1f writes to whichever program is current when it runs. The value reaches this
        // shader only if super.drawPass leaves it bound, and it affects later draws, not the one
        // just issued.
        super.drawPass(bundle, passParams, src, mainPlane, ssr, balance, deltaTime, totalTime);

        // Update shader uniforms directly
        float time = (float) (balance / 5.0);
        // time is balance / 5, e.g. balance 10 gives 2.0.
        GLES20.glUniform1f(uniforms.timeLocation, time);
    }
}
