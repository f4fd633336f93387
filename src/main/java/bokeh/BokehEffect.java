/*
 * Adapts the GL bokeh program to the EffectRenderer lifecycle. resize fetches the program from
 * GlResourceCache, update copies blur, radius and intensity from a SolviNorBokehBean, bindSource
 * draws outputTarget through the program into the given framebuffer, and delete releases it all.
 * Until resize has produced a program, bindSource and update return without doing anything.
 */
package bokeh;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;

import com.selvivex.belteza.bean.picture.SolviNorBokehBean;

import effect.EffectRenderer;

/**
 * SolviNor "bokeh" picture effect: disc blur of the picture.
 */
public final class BokehEffect extends EffectRenderer {
    public app.bokeh.BokehEffect shader;
    /** Whether the blur animates between frames (the editor shows it still). */
    public boolean animated = true;

    @Override
    public void resize(int width, int height) {
        // The program is acquired with this renderer as its owner, which is the same owner that
        // delete passes to releaseAll.
        shader = (app.bokeh.BokehEffect) GlResourceCache.INSTANCE.acquireProgram(this, new app.effects.EffectFactory(width, height, 1));
        if (shader != null) {
            shader.bindTo(buffers);
            buffers.program = shader;
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void bindSource(Framebuffer target) {
        if (shader == null) {
            return;
        }
        shader.setTexture("uMainTex", outputTarget);
        buffers.program = shader;
        drawTo(target);
    }

    @Override
    public void update(Object... params) {
        if (shader == null || params.length < 1 || !(params[0] instanceof SolviNorBokehBean)) {
            return;
        }
        SolviNorBokehBean bean = (SolviNorBokehBean) params[0];
        shader.blur = bean.blur;
        shader.radius = bean.radius;
        shader.intensity = bean.intensity;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
