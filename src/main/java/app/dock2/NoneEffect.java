/*
 * Dock effect that draws nothing: it starts disabled and already marked started, and its lifecycle
 * hooks are empty. Setup adds one invisible pass whose target comes from GlResourceCache using
 * ShaderPassFactory(15).
 */
package app.dock2;

import shaders.ColorTarget;
import app.imagecache.GlResourceCache;
import app.render.effect.RecyclablePass;
import app.render.effect.ShaderPassFactory;

public final class NoneEffect extends DockBaseEffect {
  public NoneEffect() {
    super();
    this.enabledFlag = false;
    this.started = true;
  }
  @Override
  public final void onEnter() {
  }
  @Override
  public final void onRelease() {
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void setupAnimation(int viewportWidth, int viewportHeight) {
   RecyclablePass noneRendering = new RecyclablePass();
   noneRendering.visible = false;
   noneRendering.renderTarget = (ColorTarget) GlResourceCache.INSTANCE.acquireProgram(noneRendering, new ShaderPassFactory(15));
   this.addEffect(noneRendering);
  }
}
