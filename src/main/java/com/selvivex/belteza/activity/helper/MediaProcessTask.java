/*
 * Imports picked media for the effect screen and finishes the work on the UI thread, with run
 * choosing a branch by mode. Mode 0 clears the current type's group, builds items through
 * owner.importMedia, and reposts itself to the UI thread with mode 2. Mode 2 falls through to
 * handleDefault, which merges those items into the visible list and refreshes the renderer. Mode 1
 * copies videos into local storage, makes thumbnails and palettes, prepends them to group v_g_0
 * and hands the result to ListUpdateRunnable. The flags array is shared with these follow-up
 * runnables, and its first element records that the progress dialog was already dismissed.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.Bitmap;
import android.os.Handler;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.selvivex.belteza.utils.bean.PaletteColors;

import app.logging.FileOps;
import app.image.ImageUtils;
import app.model.WallpaperItem;
import messages.AppMessages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaProcessTask implements Runnable {
   public final EffectController owner;
   /**
    * Raw type: holds MediaBean entries for modes 0 and 1, and the list returned by importMedia for
    * mode 2.
    */
   public final ArrayList items;
   /**
    * Shared by reference across the runnables of one import, so a dismissal recorded by one is
    * seen by the others; index 0 true means the dialog is already dismissed.
    */
   public final boolean[] flags;
   public final EffectDialog2 progressDialog;
   /**
    * Values 0 and 1 pick the import branches; any other value, including the 2 that handleMode2
    * posts, runs handleDefault.
    */
   public final int mode;

   public MediaProcessTask(EffectController owner, ArrayList items, boolean[] flags, EffectDialog2 progressDialog, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.items = items;
      this.flags = flags;
      this.progressDialog = progressDialog;
   }

   public void run() {
      switch (this.mode) {
         case 0:
            this.handleMode2();
            break;
         case 1:
            this.handleMode1();
            break;
         default:
            this.handleDefault();
      }
   }

   /**
    * UI-thread finish of a mode 0 import. It does nothing at all, and so leaves the dialog open,
    * when the activity is null, finishing or destroyed. Imported items are inserted at index 0 so
    * they show before older ones.
    */
   private void handleDefault() {
      if (this.owner.activity != null && !this.owner.activity.isFinishing() && !this.owner.activity.isDestroyed()) {
         try {
            ArrayList imported = WallpaperItem.importNew(this.owner.currentTypeId, this.items);
            this.owner.currentItems.addAll(0, imported);
            this.owner.localPicAdapter.notifyDataSetChanged();
            // Switches the lock-screen dynamic effect toggle on once new pictures have arrived.
            this.owner.binding.settingsSheet.contentLayout.toggleGroupSix.check(R.id.lockScreenDynamicEffectOn);
            if (this.owner.renderer != null && this.owner.renderer.engine != null) {
               this.owner.renderer.engine.homeEffect.reloadPictures();
            }

            (new Handler()).postDelayed(new EffectActionRunnable(this.owner, 4), 800L);
            // The wallpaper service is told to re-read settings only after the list and the
            // renderer were updated.
            TWPWallpaperServicesR.notifySettingsChanged(this.owner.activity);
            if (this.owner.picTypeAdapter != null) {
               this.owner.picTypeAdapter.notifyDataSetChanged();
            }
         } catch (Exception e) {
            // A failure here only shows a message; items already inserted into currentItems stay
            // there.
            AppMessages.show(this.owner.activity, "Failed to process images");
         } finally {
            // Checking and then setting flags[0] keeps the dialog from being dismissed twice if
            // another runnable of the same import already did so.
            if (!this.flags[0]) {
               this.owner.dismissDialog(this.progressDialog);
               this.flags[0] = true;
            }
         }
      }
   }

   /**
    * Video import, run off the UI thread. Items whose MIME type is not video/ are skipped
    * silently. Oversize or overlong videos set tooLarge or tooLong, which ListUpdateRunnable
    * receives, and the loop moves on to the next bean.
    */
   private void handleMode1() {
      boolean tooLarge = false;
      boolean tooLong = false;

      try {
         // Both target directories must exist before copyUri and the JPEG writes below.
         FileOps.mkdirs(WallpaperItem.localVideoDir);
         FileOps.mkdirs(WallpaperItem.localVideoThumbDir);
         ArrayList added = new ArrayList();

         Iterator iterator = this.items.iterator();
         while (iterator.hasNext()) {
            MediaBean bean = (MediaBean) iterator.next();
            String mimeType = bean.getMimeType();
            if (mimeType != null && mimeType.startsWith("video/")) {
               // A bean is dropped only when sizeInMb exceeds 150, so exactly 150 is still
               // accepted.
               if (com.bumptech.glide.AppChecks.sizeInMb(bean) > 150.0F) {
                  tooLarge = true;
                  continue;
               }

               long duration = bean.getDuration();
               // The duration is compared with 300000 in whatever unit getDuration returns; an
               // equal value passes.
               if (duration > 300000L) {
                  tooLong = true;
                  continue;
               }

               // Names come from the current time: video_123.mp4 gives the thumbnail
               // thumb_video_123.jpg and a temporary full frame thumb_video_123.jpg_original.
               String fileName = "video_" + System.currentTimeMillis() + ".mp4";
               String videoPath = WallpaperItem.localVideoDir + File.separator + fileName;
               String thumbPath = WallpaperItem.localVideoThumbDir + File.separator + "thumb_" + fileName.replace(".mp4", ".jpg");
               FileOps.copyUri(App.context, bean.uri, videoPath);
               Bitmap bitmap = null;
               PaletteColors colors = null;

               try {
                  bitmap = EffectController.getVideoFrame(App.context, bean.uri);
                  if (bitmap != null) {
                     String originalPath = thumbPath + "_original";

                     try {
                        // The frame is first saved as a full JPEG. extractPaletteFromFile then
                        // reads it to write the thumbnail and both blur variants and returns the
                        // palette. The temporary original is deleted afterwards.
                        ImageUtils.saveJpegAndGetSizeMb(originalPath, bitmap);
                        colors = ImageUtils.extractPaletteFromFile(originalPath, thumbPath, WallpaperItem.toBlurPath(thumbPath), WallpaperItem.toBlur2Path(thumbPath));
                        File original = new File(originalPath);
                        if (original.exists()) {
                           original.delete();
                        }
                     } catch (IOException e) {
                        if (this.owner.activity != null) {
                           this.owner.activity.runOnUiThread(new EffectActionRunnable(this.owner, 1));
                        }
                     } finally {
                        // The bitmap is recycled whether or not saving worked; the outer catch
                        // checks isRecycled so it is not recycled twice.
                        if (!bitmap.isRecycled()) {
                           bitmap.recycle();
                        }
                     }
                  }
               } catch (Exception e) {
                  if (bitmap != null && !bitmap.isRecycled()) {
                     bitmap.recycle();
                  }
               }

               // The item is built even when no frame was obtained; then colors is null and no
               // thumbnail files were written here. The id uses a fresh timestamp, which may
               // differ from the one in fileName.
               WallpaperItem item = new WallpaperItem("v_" + System.currentTimeMillis(), thumbPath, "", "g_0", false);
               item.videoPath = videoPath;
               item.videoThumbnailPath = thumbPath;
               item.videoDuration = duration;
               item.isVideo = true;
               item.type = "video_type";
               String blurPath = WallpaperItem.toBlurPath(thumbPath);
               String blur2Path = WallpaperItem.toBlur2Path(thumbPath);
               item.cropBlurPath = blurPath;
               item.cropBlur2Path = blur2Path;
               item.palette = colors;
               added.add(item);
            }
         }

         // New videos go before the saved ones in group v_g_0, and the whole group is written back
         // before the UI is touched.
         List group = WallpaperItem.loadGroup("v_g_0");
         group.addAll(0, added);
         WallpaperItem.saveGroup("v_g_0", group);
         // With no activity the group is still saved, but nothing on screen changes and the dialog
         // stays open.
         if (this.owner.activity != null) {
            this.owner.activity.runOnUiThread(new ListUpdateRunnable(this.owner, tooLarge, tooLong, group, this.flags, this.progressDialog));
            return;
         }
         return;
      } catch (Exception e) {
         if (this.owner.activity != null) {
            this.owner.activity.runOnUiThread(new DispatchRunnable(this.owner, this.flags, this.progressDialog, e, 1));
         }
      }
   }

   /**
    * Replaces the current type's pictures. The group is cleared before importMedia fills originDir
    * and cropDir, so a failure during the import comes after that clearing. The built list is then
    * handed to a mode 2 task on the UI thread.
    */
   private void handleMode2() {
      try {
         String originDir = WallpaperItem.originDirOf(this.owner.currentTypeId);
         String cropDir = WallpaperItem.cropDirOf(this.owner.currentTypeId);
         WallpaperItem.clearGroup(this.owner.currentTypeId);
         ArrayList built = this.owner.importMedia(this.items, originDir, cropDir);
         if (this.owner.activity != null) {
            this.owner.activity.runOnUiThread(new MediaProcessTask(this.owner, built, this.flags, this.progressDialog, 2));
            return;
         }
      } catch (Exception e) {
         // Errors go to DispatchRunnable with mode 0, unlike the video path's mode 1.
         if (this.owner.activity != null) {
            this.owner.activity.runOnUiThread(new DispatchRunnable(this.owner, this.flags, this.progressDialog, e, 0));
         }
      }
   }
}
