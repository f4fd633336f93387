/*
 * Applies a glass distortion effect through a GlassEffectProgram. resize creates the program from
 * GlResourceCache for the given size, so it must run before update or bindSource. update copies
 * scale and intensity from a SolviNorGlass3Bean into the program and loads the normal texture.
 * bindSource samples outputTarget as uMainTex and draws into the given framebuffer.
 */
package effect.glass;

import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.imagecache.Framebuffer;

import app.effects.EffectFactory;

import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;

import effect.EffectRenderer;

public final class GlassEffectFilter extends EffectRenderer {
    public GlassEffectProgram shader;
    /**
     * Path of the normal texture last loaded; it starts null, so the first differing typePath
     * triggers a load and later equal paths skip reloading.
     */
    public String lastTypePath;

    @Override
    public final void bindSource(Framebuffer buffer) {
        this.shader.setTexture("uMainTex", outputTarget);
        if (shader != null) {
            buffers.program = shader;
        }
        drawTo(buffer);
    }

    @Override
    public final void resize(int w, int h) {
        shader = (GlassEffectProgram) GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(w, h, 6));
        shader.bindTo(buffers);
        if (shader != null) {
            buffers.program = shader;
        }
    }

    @Override
    public final void prepare() {
        // throws when resize has not created the program yet
        shader.getClass();
    }

    @Override
    public void update(Object... byArgs) {
        // Only a single-argument call is applied; any other argument count leaves the program
        // unchanged.
        if (byArgs.length == 1) {
            SolviNorGlass3Bean wrapperInfo = (SolviNorGlass3Bean) byArgs[0];
            shader.scale = wrapperInfo.scale;
            shader.intensity = wrapperInfo.intensity;
            if (!TextUtils.equals(lastTypePath, wrapperInfo.typePath)) {
                GlResourceCache.INSTANCE.setTexture(shader, "uNormalTex", wrapperInfo.typePath, this, true);
                lastTypePath = wrapperInfo.typePath;
            }
        }
    }

    @Override
    public void delete() {
        // Cached resources registered for this filter are released before the pipeline itself is
        // deleted.
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
