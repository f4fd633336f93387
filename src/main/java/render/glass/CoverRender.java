/*
 * Effect pass whose drawing is done entirely by a DotMatrixShader acquired from the shared cache
 * for the given size; delete hands the pass back to the cache's releaseAll.
 */
package render.glass;

import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.shader2.DotMatrixShader;

public final class CoverRender extends BasePass {
   public final DotMatrixShader pass;

   public CoverRender(int width, int height) {
      GlResourceCache cache = GlResourceCache.INSTANCE;
      this.pass = (DotMatrixShader)cache.acquireProgram(this, new ShaderFactory(width, height, 3));
      this.renderTarget = this.pass;
   }

   @Override
   public void delete() {
      GlResourceCache.INSTANCE.releaseAll(this);
   }
}
