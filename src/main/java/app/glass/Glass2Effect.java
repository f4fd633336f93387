/*
 * Produces a blurred glass look in three draws. resize takes two render targets and two programs
 * from the shared cache. bindSource then blurs the output texture horizontally into glassTargetA
 * and vertically into glassTargetB, and draws the glass program over that result into the given
 * buffer. update copies settings from a bean into the glass program and the blur radius. resize
 * must run before bindSource or update, since both dereference the programs it creates.
 */
package app.glass;

import app.effects.BlurShaderProgram;
import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;

import com.selvivex.belteza.bean.picture.SolviNorGlass2Bean;

import effect.EffectRenderer;

public final class Glass2Effect extends EffectRenderer {
   public Glass2Program glassProgram;
   public int blurRadius;
   public BlurShaderProgram blurPass;
   public Framebuffer glassTargetA;
   public Framebuffer glassTargetB;

   @Override
   public final void resize(int width, int height) {
      // Each target is registered under a distinct key with this effect as owner, the same owner
      // delete later passes to releaseAll.
      this.glassTargetA = GlResourceCache.INSTANCE.getRenderTarget("PP:Glass2Effect1", width, height, this, false);
      this.glassTargetB = GlResourceCache.INSTANCE.getRenderTarget("PP:Glass2Effect2", width, height, this, false);
      // Blur Pass
      this.blurPass = (BlurShaderProgram)GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(width, height, 4));
      this.blurPass.bindTo(this.buffers);
      // Glass Pass
      this.glassProgram = (Glass2Program)GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(width, height, 5));
      this.glassProgram.bindTo(this.buffers);
      // The glass program is left active, the same state bindSource restores at its end.
      this.buffers.program = this.glassProgram;
   }

   @Override
   public final void bindSource(Framebuffer sourceBuffer) {
      this.blurPass.setTexture("uMainTex", this.outputTarget);
      this.glassProgram.setTexture("uMainTex", this.outputTarget);
      // The first pass samples outputTarget, so setTarget must have supplied it.
      this.buffers.program = this.blurPass;
      this.blurPass.horizontalValue = 0;
      this.blurPass.blurRadius = this.blurRadius;

      this.pipeline.target = this.glassTargetA;
      this.pipeline.draw();

      // The second pass reads the first pass's result from glassTargetA and writes into
      // glassTargetB, giving a separable two-direction blur.
      this.blurPass.horizontalValue = 1;
      this.blurPass.setTexture("uMainTex", this.glassTargetA.getTexture());
      this.pipeline.target = this.glassTargetB;
      this.pipeline.draw();

      this.glassProgram.setTexture("uMainTex", this.glassTargetB.getTexture());
      // The glass program is restored, or drawTo would run the blur program again.
      this.buffers.program = this.glassProgram;
      this.drawTo(sourceBuffer);
   }

   @Override
   public final void setTarget(Texture texture) {
      this.outputTarget = texture;
   }

   @Override
   public void delete() {
      GlResourceCache.INSTANCE.releaseAll(this);
      pipeline.delete();
   }

   @Override
   public final void prepare() {
      // Nothing to prepare for this effect.
   }

   @Override
   public void update(Object... args) {
      // Any other argument count is ignored, leaving earlier settings in place.
      if ( args.length == 1) {
         SolviNorGlass2Bean bean = (SolviNorGlass2Bean)args[0];
         this.glassProgram.squares = bean.squares;
         this.glassProgram.distort = bean.distort;
         // Blur 10 gives 150 + 30 = 180; blur 0 gives the minimum of 150.
         this.blurRadius = 150 + bean.blur * 3;
         // Converts degrees to radians: 90 becomes about 1.5708.
         this.glassProgram.angle = (float)((float)bean.angle * Math.PI / 180.0D);
      }
   }
}
