/*
 * Builds a full-screen-space quad for one rectangular cell: the rect, given in 0..1 units, is
 * mapped into clip space as two triangles with matching texture coordinates, and its on-screen
 * width-to-height ratio is kept for later use.
 */
package app.effect.mondrian;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.imagecache.GlMeshRenderer;

public final class MondrianCell extends GlMeshRenderer {

      public final RectF bounds;
      public final float aspectRatio;


      public MondrianCell(RectF rect, int worldW, int worldH) {
            this.bounds = rect;
            // Example: rect 0.68 wide and 0.3325 tall in a 1080x1920 view gives 0.68 * 0.5625 /
            // 0.3325 ≈ 1.15 pixels of width per pixel of height.
            float aspect = worldW / (float) worldH;
            this.aspectRatio = (rect.right - rect.left) * aspect / (rect.bottom - rect.top);

            // Maps 0..1 to -1..1 and inverts y, so top 0 becomes 1 and left 0.68 becomes 0.36.
            float l = 2.0f * rect.left - 1.0f;
            float r = 2.0f * rect.right - 1.0f;
            float t = 1.0f - 2.0f * rect.top;
            float b = 1.0f - 2.0f * rect.bottom;

            // Two triangles, (r,t)(r,b)(l,t) and (r,b)(l,b)(l,t), which together cover the rect.
            float[] vertices = new float[]{
                  r, t, 0.0f,
                  r, b, 0.0f,
                  l, t, 0.0f,
                  r, b, 0.0f,
                  l, b, 0.0f,
                  l, t, 0.0f
            };

            float zero = 0.0f;
            // Each UV pair matches the vertex at the same position: u runs 0 to 1 from left to
            // right, v runs 0 to 1 from the t row to the b row.
            float[] uvs = new float[]{
                  1.0f, zero,
                  1.0f, 1.0f,
                  zero, zero,
                  1.0f, 1.0f,
                  zero, 1.0f,
                  zero, zero
            };

            this.uploadBuffers(vertices, uvs, null, null);
      }

      @Override
      public void drawElements() {
            // Mode 4 is GL_TRIANGLES; the 6 vertices form the two triangles uploaded in the
            // constructor.
            GLES20.glDrawArrays(4, 0, 6);
      }
}
