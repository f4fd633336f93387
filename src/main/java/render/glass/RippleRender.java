/*
 * Effect pass whose drawing is done by a SquaresShader built by the shader factory at the given
 * size, with everything released through the cache on delete.
 */
package render.glass;

import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.shader2.SquaresShader;

public final class RippleRender extends BasePass {
   public final SquaresShader pass;

   public RippleRender(int width, int height) {
      GlResourceCache cache = GlResourceCache.INSTANCE;
      this.pass = (SquaresShader)cache.acquireProgram(this, new ShaderFactory(width, height, 4));
      this.renderTarget = this.pass;
   }

   @Override
   public void delete() {
      GlResourceCache.INSTANCE.releaseAll(this);
   }
}
