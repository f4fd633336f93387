/*
 * Renderer built around a VoronoiEffect program. resize gets the program from GlResourceCache,
 * binds it to the renderer's buffers and points uMainTex at outputTarget. update copies a cell
 * size from a SolviNorVoronoiBean, and bindSource reasserts the texture and program before drawing
 * into the given framebuffer. resize must run before update or bindSource, because both
 * dereference voronoiEffect.
 */
package voronoi;

import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;

import com.selvivex.belteza.bean.picture.SolviNorVoronoiBean;

import effect.EffectRenderer;

public final class VoronoiEffectHolder extends EffectRenderer {

    public VoronoiEffect voronoiEffect;

    @Override
    public final void prepare() {
    }

    @Override
    public final void resize(int w, int h) {
        // The holder is passed here as owner and passed again to releaseAll in delete.
        voronoiEffect = (VoronoiEffect) GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(w, h, 8));
        voronoiEffect.bindTo(buffers);
        if (voronoiEffect != null) {
            buffers.program = voronoiEffect;
        }
        voronoiEffect.setTexture("uMainTex", outputTarget);
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }

    @Override
    public void update(Object... params) {
        // Calls with other than exactly one argument are ignored; that argument must be a
        // SolviNorVoronoiBean, or the cast throws.
        if (params.length != 1) return;
        voronoiEffect.cellSize = ((SolviNorVoronoiBean) params[0]).cellSize;
    }

    @Override
    public final void bindSource(Framebuffer texture) {
        voronoiEffect.setTexture("uMainTex", outputTarget);
        if (voronoiEffect != null) {
            buffers.program = voronoiEffect;
        }
        drawTo(texture);
    }

}
