package app.render;

import app.imagecache.GlProgramBase;

/**
 * GL program that sets no uniforms of its own; both shader sources go to GlProgramBase.
 */
public final class EmptyProgram2 extends GlProgramBase {

   @Override
   public final void applyUniforms() {
   }

   public EmptyProgram2(String vertexShader, String fragmentShader) {
      super(vertexShader, fragmentShader);
   }

}
