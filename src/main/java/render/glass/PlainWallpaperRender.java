/*
 * Slideshow pass that uses the shared home shader preset with noEffect set to 1 and, after each
 * base draw, copies the input frame into the secondary buffer through blitFromFlipped.
 */
package render.glass;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.shader2.BaseEffectShader;
import app.shader2.HomeShader;
import app.wallpaper.effects.EffectController;
import com.selvivex.base.wallpaper.TWPBaseRender;
import pass.PassParams;
import draw.DrawState;

public final class PlainWallpaperRender extends SlideshowRender {
   @Override
   public void delete() {
      super.delete();
      GlResourceCache.INSTANCE.releaseAll(this);
   }

   @Override
   public final void drawPass(DrawState state, PassParams mesh, Framebuffer input, Framebuffer output, Framebuffer secondary, float time, float aspectRatio, double deltaTime) {
      // The copy runs only after the slideshow draw and its scroller step have finished.
      super.drawPass(state, mesh, input, output, secondary, time, aspectRatio, deltaTime);
      secondary.blitFromFlipped(input);
   }

   @Override
   public final BaseEffectShader createShader() {
      GlResourceCache cache = GlResourceCache.INSTANCE;
      HomeShader shader = (HomeShader)cache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(9));
      shader.noEffect = 1;
      return shader;
   }

   public PlainWallpaperRender(TWPBaseRender renderer, EffectController effects) {
      super(renderer, effects);
   }
}
