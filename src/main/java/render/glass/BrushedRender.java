/*
 * Effect pass that renders one image into its own offscreen target a single time and then feeds it
 * to a BrightnessShader. The constructor wires a private DrawState that draws one mesh with the
 * NormalGenShader into the "BrushedPass" target, and makes the BrightnessShader the program the
 * base pass draws with. On the first drawPass the private pipeline runs and its texture is bound
 * as "uNormalTex"; later frames only run the base pass.
 */
package render.glass;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.render.effect.BasePass;
import app.render.effects.ShaderFactory;
import app.shader2.BrightnessShader;
import app.shader2.NormalGenShader;
import pass.PassParams;
import draw.DrawState;

public final class BrushedRender extends BasePass {
   public final DrawState pipeline;
   public final NormalGenShader program;
   public final Framebuffer output;
   public final BrightnessShader material;
   public boolean needsInit = true;

   public BrushedRender(int width, int height) {
      this.pipeline = new DrawState();
     PassParams mesh = new PassParams(1);
      GlResourceCache cache = GlResourceCache.INSTANCE;
      this.program = (NormalGenShader)cache.acquireProgram(this, new ShaderFactory(width, height, 2));
      // Throws NullPointerException here if the cache returned no program, before the mesh is
      // wired to it.
      this.program.getClass();
      mesh.setupVertexArray(this.program, null);
      mesh.program = this.program;
      this.output = cache.getRenderTarget("BrushedPass", width, height, this, true);
      this.pipeline.target = this.output;
      this.pipeline.add(mesh);
      this.material = (BrightnessShader)cache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(7));
      this.renderTarget = this.material;
   }

   @Override
   public void delete() {
      DrawState pipe = this.pipeline;
      if (pipe != null) {
         pipe.delete();
      }

      GlResourceCache.INSTANCE.releaseAll(this);
   }

   @Override
   public final void drawPass(DrawState state, PassParams mesh, Framebuffer input, Framebuffer output, Framebuffer secondary, float time, float aspectRatio, double deltaTime) {
      if (this.needsInit) {
         this.pipeline.draw();
         Texture tex = this.output.getTexture();
         this.material.setTexture("uNormalTex", tex);
         this.needsInit = false;
      }

      super.drawPass(state, mesh, input, output, secondary, time, aspectRatio, deltaTime);
   }
}
