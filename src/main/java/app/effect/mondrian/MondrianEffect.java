/*
 * Lays out a set of image cells over the view and renders them into a framebuffer. rebuildCells
 * reads rects from app storage as JSON, falling back to a built-in five-rect layout. For each
 * index it creates a MondrianCell, a MondrianProgram from GlResourceCache, and a texture keyed by
 * texturePrefix plus that index, then adds the cell to a fresh DrawState that draw() renders.
 * resize records the view size and rebuilds; update can force a rebuild and pushes border width
 * and colour into every cell's program. A touch-up inside a cell hands that cell's texture path,
 * aspect ratio and a callback to the fragment and opens the image picker. drawState stays null
 * until rebuildCells first runs, so draw needs resize (or a rebuild through update) to have come
 * first.
 */
package app.effect.mondrian;

import app.imagecache.Texture;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import util.Triple;
import app.config4.AppStorage;
import app.queue.EffectQueue;
import app.imagecache.Framebuffer;
import app.imagecache.GlMeshRenderer;
import app.imagecache.GlResourceCache;
import app.model.WallpaperItem;
import draw.DrawState;
import app.texture.TextureRenderer;
import app.util.CollectionUtils;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MondrianEffect extends TextureRenderer {

      public MondrianEffect(GLESTextureView gLESTextureView) {
            super(gLESTextureView);
            // Holds cells in the same order as drawState, so a cell's position is also the suffix
            // of its texture path.
            this.cells = new ArrayList();
            // Texture keys are this prefix followed by the cell index, for example "p_2" in the
            // mondrian directory.
            this.texturePrefix = WallpaperItem.mondrianDir + File.separator + "p_";
      }


      public int viewWidth;
      public int viewHeight;

      public MondrianProgram program;

      /**
       * Five rects that together tile the unit square. They are used when nothing is stored under
       * gen_mondrian_rect_list.
       */
      public final String defaultRectsJson = "[{\"bottom\":0.3325,\"left\":0.0,\"right\":0.68,\"top\":0.0},{\"bottom\":0.5,\"left\":0.0,\"right\":0.68,\"top\":0.3325},{\"bottom\":0.5,\"left\":0.68,\"right\":1.0,\"top\":0.0},{\"bottom\":1.0,\"left\":0.0,\"right\":0.355,\"top\":0.5},{\"bottom\":1.0,\"left\":0.355,\"right\":1.0,\"top\":0.5}]";
      public final ArrayList cells;
      public final String texturePrefix;
      public DrawState drawState;

      @Override
      public void resize(int w, int h) {
            viewWidth = w;
            viewHeight = h;
            // Cells depend on the view size through their aspect ratio and their program's
            // resolution, so they are rebuilt.
            rebuildCells();
      }

      @Override
      public void onTouch(EffectQueue queue, MotionEvent e, int width, int height) {
            // Normalises the touch to 0..1. y is inverted so that 0 is the bottom edge of the
            // view.
            float x = e.getX() / width;
            float y = 1 - e.getY() / height;
            // Only a finger lift is handled. The first cell whose bounds contain the point wins,
            // and the loop stops there.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                  int i = 0;
                  while (i < cells.size()) {
                        MondrianCell cell = (MondrianCell) cells.get(i);
                        if (cell.bounds.contains(x, y)) {
                              final MondrianProgram p = (MondrianProgram) cell.program;
                              // This is the same key rebuildCells uses to load this cell's
                              // texture.
                              String path = texturePrefix + i;
                              final Triple callback = new Triple(path, p, this);
                              {
                                    // If there is no target fragment, the touch does nothing.
                                    GenEffectBaseFragment frag = (GenEffectBaseFragment) queue.target;
                                    if (frag != null) {
                                          frag.targetPath = path;
                                          frag.cropAspectRatio = cell.aspectRatio;
                                          frag.pickCallback = callback;
                                          PickVisualMediaRequest pickVisualMediaRequest = (new PickVisualMediaRequest.Builder()).setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                                          ActivityResultLauncher activityResultLauncher = frag.pickMediaLauncher;
                                          // If the launcher is null, no picker opens, although the
                                          // fragment fields above are already set.
                                          if (activityResultLauncher != null) {
                                                activityResultLauncher.launch(pickVisualMediaRequest);
                                          }

                                    }
                              }
                              break;
                        }
                        i++;
                  }
            }
      }

      @Override
      public void draw(Framebuffer frameBufferSource) {
            // The target is reassigned on every draw, so one DrawState can render into whichever
            // framebuffer it is given.
            drawState.target = frameBufferSource;
            drawState.draw();
      }

      /**
       * 释放旧的 DrawState，并按保存的矩形列表重新创建各单元格。
       */
      public final void rebuildCells() {
            // 释放旧状态
            if (drawState != null) {
                  // Frees the GL buffers and vertex arrays of the old cells before they are
                  // dropped.
                  if (CollectionUtils.isNotEmpty((drawState.renderers))) {
                        for (GlMeshRenderer glMeshRenderer : (CopyOnWriteArrayList<GlMeshRenderer>) drawState.renderers) {
                              glMeshRenderer.deleteBuffers();
                              glMeshRenderer.deleteVertexArrays();
                        }
                        drawState.renderers.clear();
                  }
                  drawState.target = null;
            }

            drawState = new DrawState();
            cells.clear();

            String rectsJson = AppStorage.getIdCache().
                  getString("gen_mondrian_rect_list", defaultRectsJson);

            // An empty stored string leaves no cells and an empty DrawState.
            if (!TextUtils.isEmpty(rectsJson)) {
                  // The JSON keys left, top, right and bottom match the RectF field names, which
                  // lets Gson fill them directly.
                  List rectList = (List) (new Gson()).fromJson(rectsJson, (new RectFListTypeToken()).getType());

                  for (int i = 0; i < rectList.size(); i++) {
                        RectF rectF = (RectF) rectList.get(i);
                        // Inverts y: stored top 0 and bottom 0.3325 become bounds top 0.6675 and
                        // bottom 1.0.
                        RectF bounds = new RectF(rectF.left, 1 - rectF.bottom, rectF.right, 1 - rectF.top);
                        MondrianCell cell = new MondrianCell(bounds, viewWidth, viewHeight);

                        GlResourceCache cache = GlResourceCache.INSTANCE;

                        // The lambda builds a MondrianProgram sized to the current view.
                        MondrianProgram glProgram = (MondrianProgram) cache.acquireProgram(this, () -> new MondrianProgram(viewWidth, viewHeight));

                        // After the loop this field holds the program of the last cell built.
                        program = glProgram;

                        cell.setupVertexArray(glProgram, null);

                        Texture textureId = cache.getOrLoadTexture(this, texturePrefix + i);
                        program.setTexture("uMainTex", textureId);

                        // uRect receives the inverted bounds, in the order left, top, right,
                        // bottom.
                        float left = bounds.left;
                        program.rectValues[0] = left;
                        float top = program.rectValues[1] = bounds.top;
                        float right = program.rectValues[2] = bounds.right;
                        float bottom = program.rectValues[3] = bounds.bottom;

                        // Each flag is 1 when its side lies within 0.01 of the view edge. For
                        // bounds (0, 0.6675, 0.68, 1.0) the flags are 1, 0, 0, 1.
                        float f = left < 0.01f ? 1.0f : 0.0f;
                        program.edgeFlagValues[0] = f;


                        f = top < 0.01f ? 1.0f : 0.0f;
                        program.edgeFlagValues[1] = f;
                        f = right > 0.99f ? 1.0f : 0.0f;
                        program.edgeFlagValues[2] = f;
                        f = bottom > 0.99f ? 1.0f : 0.0f;
                        program.edgeFlagValues[3] = f;


                        if (program != null) {
                              cell.program = program;
                        }


                        // Both lists get the cell at the same index, which keeps touch lookup and
                        // texture keys aligned.
                        cells.add(cell);
                        drawState.add(cell);
                  }
            }

      }

      @Override
      public void delete() {
            // Releases cache resources registered under this effect, then deletes each cell.
            GlResourceCache.INSTANCE.releaseAll(this);

            List cells = this.cells;
            if (CollectionUtils.isNotEmpty(cells)) {
                  Iterator iterator = cells.iterator();

                  while (iterator.hasNext()) {
                        Object item = iterator.next();
                        MondrianCell cell = (MondrianCell) item;
                        cell.delete();
                  }
            }

            cells.clear();

      }

      @Override
      public void update(Object... args) {
            // Only a single GenEffectMondrianBean argument is handled; any other argument count is
            // ignored.
            if (args.length == 1) {
                  GenEffectMondrianBean bean = (GenEffectMondrianBean) args[0];
                  // reCreateFrame is a one-shot request: the frame is rebuilt, the flag is
                  // cleared, and the bean is stored again.
                  if (bean.reCreateFrame) {
                        rebuildCells();
                        bean.reCreateFrame = false;
                        GenEffectMondrianBean.set(bean);
                  }

                  if (drawState != null) {
                        if (CollectionUtils.isNotEmpty(drawState.renderers)) {
                              // Every renderer in drawState is a MondrianCell with a
                              // MondrianProgram, so the cast holds.
                              for (GlMeshRenderer obj : (CopyOnWriteArrayList<GlMeshRenderer>) drawState.renderers) {
                                    MondrianProgram program = (MondrianProgram) obj.program;
                                    program.borderWidth = bean.outlineWidth;

                                    // Splits the packed colour into 0..1 channels and drops alpha.
                                    float r = ColorUtils.redChannel(bean.outlineColor);
                                    float g = ColorUtils.greenChannel(bean.outlineColor);
                                    float b = ColorUtils.blueChannel(bean.outlineColor);
                                    program.borderColor[0] = r;
                                    program.borderColor[1] = g;
                                    program.borderColor[2] = b;

                              }
                        }
                  }
            }
      }

}
