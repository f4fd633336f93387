/*
 * Drives a two-texture slideshow shader over the current group of wallpaper items, feeding it
 * "currentTex", "nextTex" and a blend rate. The position lives in the static currentIndex, which
 * every instance shares; each completed move persists it and broadcasts it through
 * saveAndBroadcastIndex. transitionTo blends toward a sequential or shuffled nextItem, slideTo
 * scrolls by index while keeping previous and following neighbours, and slideToDirect scrolls with
 * randomly chosen neighbours. Each of the three ends by blending the controller's palette, calling
 * the onTransition hook and writing shader.rate.
 */
package render.glass;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;
import app.render.effect.BasePass;
import app.wallpaper.effects.EffectController;
import app.wallpaper.effects.FlingScroller;
import app.config4.AppStorage;
import app.model.WallpaperItem;
import app.shader2.BaseEffectShader;
import app.shader2.PassThroughShader;
import app.math.table.TrigTables;
import pass.PassParams;
import draw.DrawState;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

public abstract class SlideshowRender extends BasePass {
   /**
    * Static, so all instances share one position, and slideTo measures its step against it.
    */
   public static int currentIndex = 0;
   public static final Random random = new Random();
   public FlingScroller onProgress;
   public List items;
   public WallpaperItem currentItem;
   /**
    * nextItem is the blend target of transitionTo and initIndices; previousItem and followingItem
    * are the neighbours that slideTo and slideToDirect maintain.
    */
   public WallpaperItem nextItem;
   public WallpaperItem previousItem;
   public WallpaperItem followingItem;
   public Texture currentTex;
   public Texture nextTex;
   public BaseEffectShader shader;
   public TWPBaseRender renderer;
   public EffectController controller;
   /**
    * -1 until the first slideToDirect call seeds it with the wrapped target; afterwards it holds
    * the last index slideToDirect acted on.
    */
   public int pendingIndex;

   public SlideshowRender(TWPBaseRender renderer, EffectController controller) {
      this.pendingIndex = -1;
      this.renderer = renderer;
      this.controller = controller;
      this.loadItems();
      // createShader is overridable and runs before subclass fields are initialised; its result
      // also becomes the pass's renderTarget.
      this.shader = this.createShader();
      this.renderTarget = this.shader;
      if (!this.items.isEmpty()) {
         GlResourceCache cache = GlResourceCache.INSTANCE;
         Texture tex = cache.getTexture(this, "image/init.jpeg");
         this.shader.setTexture("currentTex", tex);
      }
   }

   public BaseEffectShader createShader() {
      PassThroughShader shader = new PassThroughShader();
      shader.loadShaders("shader/home/home_vert.glsl", "shader/home/home_frag.glsl");
      return shader;
   }

   /**
    * Stores the index before sending it, so a listener that reads the cache on event 0 already
    * sees the new value.
    */
   public static void saveAndBroadcastIndex() {
      AppStorage.getIdCache().putInt("pic_choose_index", currentIndex);
      RxBus.getInstance().send(0, currentIndex);
   }

   public final void loadItems() {
      this.items = WallpaperItem.loadCurrentGroup();
   }

   public final Texture loadTexture(String path, String key) {
      // The cache key is a fixed prefix plus the slot name, so every "currentTex" load shares one
      // key and every "nextTex" load shares another.
      return GlResourceCache.INSTANCE.loadTextureFromFile("SwitchBasePass:" + key, path, this);
   }

   public final void refreshTextures() {
      if (app.gl.GlContext.isCurrent()) {
         int index = AppStorage.getIdCache().getInt("pic_choose_index", 0);
         // Negative stored indices become 0 and the modulo wraps larger ones: 5 with three items
         // gives current item 2 and next item 0.
         int safeIndex = Math.max(0, index);
         
         if (!this.items.isEmpty()) {
            int currentIdx = safeIndex % this.items.size();
            WallpaperItem currentItem = (WallpaperItem)this.items.get(currentIdx);

            GlResourceCache cache = GlResourceCache.INSTANCE;
            Texture currentTex = cache.loadTexture(this, currentItem.cropPath);
            this.shader.setTexture("currentTex", currentTex);
            this.currentTex = cache.loadTexture(this, currentItem.cropPath);
            this.shader.setTexture("currentTex", this.currentTex);
            
            if (this.items.size() > 1) {
               int nextIdx = (safeIndex + 1) % this.items.size();
               WallpaperItem nextItem = (WallpaperItem)this.items.get(nextIdx);
               this.nextTex = cache.loadTexture(this, nextItem.cropPath);
            } else {
               this.nextTex = this.currentTex;
            }
            this.shader.setTexture("nextTex", this.nextTex);
            RxBus.getInstance().send(12);
            TWPBaseRender renderer = this.renderer;
            if (renderer != null) {
               renderer.requestRender();
            }
         }
      }
   }

   // At progress 0 the next item is chosen and loaded; at progress 1 it becomes the current one.
   public final void transitionTo(float progress, boolean shuffle) {
      if (this.items != null && !this.items.isEmpty()) {
         // Progress is compared exactly, so callers must pass 0.0f and 1.0f themselves for the
         // setup and commit steps to run.
         if (progress == 0.0F) {
            if (this.currentItem == null) {
               this.currentItem = (WallpaperItem)this.items.get(currentIndex % this.items.size());
            }

            // Shuffle picks any index except currentIndex; otherwise the next index wraps, so
            // index 3 of 4 items goes to 0.
            int nextIdx = shuffle ? pickIndexExcluding(currentIndex) : (currentIndex + 1) % this.items.size();
            this.nextItem = (WallpaperItem)this.items.get(nextIdx);
            this.nextTex = loadTexture(this.nextItem.cropPath, "nextTex");
            ShaderProgram sh;
            if ((sh = this.shader) != null) {
               sh.setTexture("nextTex", this.nextTex);
            }
            this.controller.updateTrackInfo(this.nextItem);
         }

         // Runs for every progress value, including 0 and 1, so the palette, the hook and the
         // shader rate always reflect the same progress.
         this.controller.blendPalette(this.currentItem, this.nextItem, progress);
         this.onTransition(this.currentItem, this.nextItem, progress);
         this.shader.rate = progress;
         if (progress == 1.0F) {
            this.currentTex = this.nextTex;
            this.currentItem = this.nextItem;
            // The index is recomputed from the item; if the item is not found, as when nextItem is
            // still null because 1 arrived without a prior 0, the first item is used.
            currentIndex = this.items.indexOf(this.currentItem);
            if (currentIndex == -1) {
               currentIndex = 0;
               this.currentItem = (WallpaperItem)this.items.get(0);
            }

            if (this.currentItem != null) {
               this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
            }
            this.shader.setTexture("currentTex", this.currentTex);
            this.shader.rate = 0.0F;
            saveAndBroadcastIndex();
         }
      }
   }

   public final void initIndices() {
      // Limits the saved index with TrigTables.clampIndex against the last position, then picks
      // wrapped neighbours: with four items and index 0, next is 1 and previous is 3.
      int idx = AppStorage.getIdCache().getInt("pic_choose_index", 0);
      idx = TrigTables.clampIndex(idx, this.items.size() - 1);

      this.currentItem = (WallpaperItem)this.items.get(idx);
      int nextIdx = (idx + 1) % this.items.size();
      this.nextItem = (WallpaperItem)this.items.get(nextIdx);
      int prevIdx = idx - 1;
      if (prevIdx < 0) {
         prevIdx = this.items.size() - 1;
      }

      this.previousItem = (WallpaperItem)this.items.get(prevIdx);
   }

   public final void slideTo(int targetIndex, float itemProg, float colorProg) {
      if (this.items != null && !this.items.isEmpty()) {
         // Negative targets are clamped to 0 here, so the double modulo below only ever sees
         // non-negative values; with 5 items, target 7 wraps to 2.
         if (targetIndex < 0) {
            targetIndex = 0;
         }

         // With one item no neighbours are updated, and only the palette, hook and rate steps at
         // the end run.
         if (this.items != null && !this.items.isEmpty() && this.items.size() != 1) {
            int totalItems = this.items.size();
            int wrappedIndex = (targetIndex % totalItems + totalItems) % totalItems;

            int delta;
            if (this.currentItem != null && this.followingItem != null && this.previousItem != null) {
               // Forward distance from currentIndex with wraparound: with 5 items, currentIndex 4
               // and target 0 give delta 1, a one-step forward move that reuses the existing
               // neighbours.
               delta = (wrappedIndex - currentIndex + totalItems) % totalItems;
               if (delta == 1) {
                  this.previousItem = this.currentItem;
                  this.currentItem = this.followingItem;
                  WallpaperItem newFollowing = (WallpaperItem)this.items.get((wrappedIndex + 1) % totalItems);
                  this.followingItem = newFollowing;
                  this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
                  this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
                  currentIndex = wrappedIndex;
                  this.controller.updateTrackInfo(this.currentItem);
                  saveAndBroadcastIndex();
               } else if (delta == totalItems - 1) {
                  this.followingItem = this.currentItem;
                  this.currentItem = this.previousItem;
                  WallpaperItem newPrevious = (WallpaperItem)this.items.get((wrappedIndex - 1 + totalItems) % totalItems);
                  this.previousItem = newPrevious;
                  this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
                  this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
                  currentIndex = wrappedIndex;
                  this.controller.updateTrackInfo(this.currentItem);
                  saveAndBroadcastIndex();
               } else if (delta != 0) {
                  this.currentItem = (WallpaperItem)this.items.get(wrappedIndex);
                  this.previousItem = (WallpaperItem)this.items.get((wrappedIndex - 1 + totalItems) % totalItems);
                  this.followingItem = (WallpaperItem)this.items.get((wrappedIndex + 1) % totalItems);
                  this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
                  this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
                  currentIndex = wrappedIndex;
                  this.controller.updateTrackInfo(this.currentItem);
                  saveAndBroadcastIndex();
               }

               if (this.shader != null) {
                  this.shader.setTexture("currentTex", this.currentTex);
                  this.shader.setTexture("nextTex", this.nextTex);
               }
            } else {
               // Reached while any neighbour is still null: all three items are built from the
               // target, without a track-info update.
               this.currentItem = (WallpaperItem)this.items.get(wrappedIndex);
               this.previousItem = (WallpaperItem)this.items.get((wrappedIndex - 1 + totalItems) % totalItems);
               this.followingItem = (WallpaperItem)this.items.get((wrappedIndex + 1) % totalItems);
               this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
               this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
               currentIndex = wrappedIndex;
               saveAndBroadcastIndex();
            }
         }

         int displayIdx = targetIndex % this.items.size();
         // Blends toward followingItem rather than nextItem, with colorProg as the amount.
         this.controller.blendPalette(this.currentItem, this.followingItem, colorProg);
         this.onTransition(this.currentItem, this.followingItem, colorProg);
         this.shader.rate = colorProg;
      }
   }

   public final void slideToDirect(int targetIndex, float itemProg, float colorProg) {
      if (this.items != null && !this.items.isEmpty()) {
         if (this.items != null && !this.items.isEmpty() && this.items.size() != 1) {
            int totalItems = this.items.size();
            int wrappedIndex = (targetIndex % totalItems + totalItems) % totalItems;

            int picked;
            // The first call seeds the position from the target and picks a random following item.
            if (this.pendingIndex == -1) {
               this.pendingIndex = wrappedIndex;
               currentIndex = wrappedIndex % totalItems;
               this.currentItem = (WallpaperItem)this.items.get(currentIndex);
               // Two picks in a row: the second excludes both the current item and the first pick,
               // so with three or more items the result differs from both; with two items the
               // fallback returns the other one.
               int nextIdx = pickIndexExcluding(currentIndex);
               nextIdx = pickIndexExcluding(currentIndex, nextIdx);
               this.followingItem = (WallpaperItem)this.items.get(nextIdx);
               this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
               this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
               saveAndBroadcastIndex();
            }

            int delta;
            if (wrappedIndex != this.pendingIndex) {
               delta = wrappedIndex - this.pendingIndex;
               // Only delta -1 counts as backward, since 0 cannot reach this point; every other
               // change moves forward, including wrapping from the last index to 0 (delta -4 with
               // 5 items).
               if (delta <= 0 && delta >= -1) {
                  this.followingItem = this.currentItem;
                  picked = pickIndexExcluding(this.items.indexOf(this.currentItem), this.items.indexOf(this.followingItem));
                  this.currentItem = (WallpaperItem)this.items.get(picked);
               } else {
                  this.currentItem = this.followingItem;
                  // When previousItem is null, indexOf gives -1, which matches no real index, so
                  // only the current item is excluded.
                  picked = pickIndexExcluding(this.items.indexOf(this.currentItem), this.items.indexOf(this.previousItem));
                  this.followingItem = (WallpaperItem)this.items.get(picked);
               }

               this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
               this.nextTex = loadTexture(this.followingItem.cropPath, "nextTex");
               this.pendingIndex = wrappedIndex;
               // The index comes from the item rather than the target because items here are
               // picked at random; -1 falls back to 0.
               currentIndex = this.items.indexOf(this.currentItem);
               if (currentIndex == -1) {
                  currentIndex = 0;
               }

               this.controller.updateTrackInfo(this.currentItem);
               saveAndBroadcastIndex();
            }

           ShaderProgram sh;
           if ((sh = shader) != null) {

               sh.setTexture("currentTex", this.currentTex);
               sh.setTexture("nextTex", this.nextTex);
            }
         }

         this.controller.blendPalette(this.currentItem, this.followingItem, colorProg);
         this.onTransition(this.currentItem, this.followingItem, colorProg);
         this.shader.rate = colorProg;
      }
   }

   // Picks a random index outside the excluded ones; if all are excluded, the one after the first.
   public final int pickIndexExcluding(int... excluded) {
      int size = this.items.size();
      // With fewer than two items there is no other index to choose, so 0 is returned.
      if (size <= 1) {
         return 0;
      } else {
         HashSet excludedSet = new HashSet();

         for(int index : excluded) {
            excludedSet.add(index);
         }

         // The count includes out-of-range entries such as -1; if it is still below size, at least
         // one real index is free, so the loop below eventually ends.
         if (excludedSet.size() >= size) {
            return (excluded[0] + 1) % size;
         } else {
            Random rng = random;

            do {
               int candidate = rng.nextInt(size);
               if (!excludedSet.contains(candidate)) {
                  return candidate;
               }
            } while(true);
         }
      }
   }

   public final void setIndex(int newIdx) {
      if (this.items != null && !this.items.isEmpty()) {
         // Negatives become 0 and large values wrap, so 7 with 3 items selects item 1.
         currentIndex = newIdx < 0 ? 0 : newIdx;
         currentIndex %= this.items.size();

         this.currentItem = (WallpaperItem)this.items.get(currentIndex);
         // Only the current slot is reloaded; nextTex, the saved index and the broadcast are left
         // as they were.
         this.currentTex = loadTexture(this.currentItem.cropPath, "currentTex");
         ShaderProgram sh;
         if ((sh = this.shader) != null) {

            sh.setTexture("currentTex", this.currentTex);
         }

         this.controller.blendPalette(this.currentItem, this.currentItem, 1.0F);
         this.controller.updateTrackInfo(this.currentItem);
         this.onTransition(this.currentItem, this.currentItem, 0.0F);
      }
   }

   public final void setDimmed(boolean dimmed) {
      // Dimming changes only channels 0 and 2 and keeps the tilt held in 1 and 3; undimming also
      // clears the tilt.
      if (dimmed) {
         this.shader.color[0] = 0.935F;
         this.shader.color[2] = 0.935F;
      } else {
         this.shader.color[0] = 1.0F;
         this.shader.color[2] = 1.0F;
         this.shader.color[1] = 0.0F;
         this.shader.color[3] = 0.0F;
      }
   }

   /**
    * Hook called after each palette blend with the pair of items and the progress; the default
    * does nothing.
    */
   public void onTransition(WallpaperItem from, WallpaperItem to, float progress) {
   }

   public final void applyTilt(float yawTilt, float pitchTilt) {
      double value = yawTilt;
      double limit = -0.019999999552965164;
      // Clamps each tilt to plus or minus 0.02 (the float literal widened to double): 0.05 becomes
      // 0.02, -0.1 becomes -0.02, and 0.01 stays.
      float tilt = value < limit ? -0.019999999552965164F : (float)Math.min(value, 0.019999999552965164);
      this.shader.color[1] = tilt;
      value = pitchTilt;
      limit = -0.019999999552965164;
      float pitchResult = value < limit ? -0.019999999552965164F : (float)Math.min(value, 0.019999999552965164);
      this.shader.color[3] = pitchResult;
   }

   @Override
   public void delete() {
      GlResourceCache.INSTANCE.releaseAll(this);
   }

   @Override
   public void drawPass(DrawState pipeline, PassParams params, Framebuffer srcBuf, Framebuffer dstBuf, Framebuffer tmpBuf, float screenW, float screenH, double deltaSeconds) {
      super.drawPass(pipeline, params, srcBuf, dstBuf, tmpBuf, screenW, screenH, deltaSeconds);

      FlingScroller scroller = onProgress;
      if (scroller != null) {
         scroller.advance();
      }
   }

   /**
    * Leaves every field at its default, so pendingIndex starts at 0 rather than -1 and there are
    * no items and no shader.
    */
   public SlideshowRender() {
   }
}
