/*
 * Slideshow pass using the home shader preset with noEffect cleared to 0 and the bundled
 * image/se3.jpg bound as its "dispTex" texture.
 */
package render.glass;

import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.shader2.BaseEffectShader;
import app.shader2.HomeShader;
import app.wallpaper.effects.EffectController;
import com.selvivex.base.wallpaper.TWPBaseRender;

public final class Se3WallpaperRender extends SlideshowRender {
   @Override
   public void delete() {
      super.delete();
      GlResourceCache.INSTANCE.releaseAll(this);
   }

   @Override
   public final BaseEffectShader createShader() {
      GlResourceCache cache = GlResourceCache.INSTANCE;
      // The preset and the texture are acquired with this pass as owner, so the releaseAll calls
      // in delete give them back to the cache.
      HomeShader shader = (HomeShader)cache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(9));
      shader.noEffect = 0;
      Texture tex = cache.getTexture(this, "image/se3.jpg");
      shader.setTexture("dispTex", tex);
      return shader;
   }

   public Se3WallpaperRender(TWPBaseRender renderer, EffectController effects) {
      super(renderer, effects);
   }
}
