/*
 * Applies an HSB color adjustment as one render pass. resize fetches the cached color program and
 * attaches it to the pass buffers, update stores the HSB values on it, and bindSource draws the
 * output texture into the target.
 */
package app.filter.color;

import effect.EffectRenderer;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.ShaderPassFactory;

import com.selvivex.belteza.bean.picture.SolviNorColorBean;

import java.util.Objects;

public final class ColorEffectFilter extends EffectRenderer {
  public HsbColorProgram colorFilter;

  public ColorEffectFilter() {
  }


  @Override
  public final void prepare() {
    // Throws unless resize has already set colorFilter, so resize must run before prepare.
    Objects.requireNonNull(this.colorFilter);
  }

  @Override
  public final void resize(int width, int height) {
    colorFilter = (HsbColorProgram) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(4));
    colorFilter.bindTo(buffers);
    buffers.program = colorFilter;
  }

  @Override
  public final void bindSource(Framebuffer targetTexture) {
    colorFilter.setTexture("uMainTex", outputTarget);
    buffers.program = colorFilter;
    drawTo(targetTexture);
  }

  @Override
  public void delete() {
    GlResourceCache.INSTANCE.releaseAll(this);
    pipeline.delete();
  }

  @Override
  public void update(Object... value) {
    // Expects exactly one SolviNorColorBean; any other argument count is ignored.
    if (value.length == 1) {
      SolviNorColorBean desc = (SolviNorColorBean) value[0];
      HsbColorProgram program = colorFilter;
      // The array reference is assigned, not copied, so later edits to desc.hsb show up in the
      // next draw.
      program.hsbValues = desc.hsb;
    }

  }
}
