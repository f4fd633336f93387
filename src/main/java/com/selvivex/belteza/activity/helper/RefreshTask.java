/*
 * Resets picture types to their defaults and then refreshes the effect screen, through a chain of
 * runnables selected by mode. Mode 0 does the storage work, then posts mode 1 to the UI thread on
 * success or any other mode, here 2, on failure. Mode 1 reloads pictures and categories into their
 * adapters, while the other modes only dismiss the progress dialog and show an error. Each mode
 * reads its EffectController from the target of the shared EffectQueue.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.model.PicType;
import app.model.WallpaperItem;
import app.queue.EffectQueue;
import messages.AppMessages;

import java.util.List;

public final class RefreshTask implements Runnable {
   public final int mode;
   public final EffectQueue host;
   public final EffectDialog2 progressDialog;

   public RefreshTask(EffectQueue host, EffectDialog2 progressDialog, int mode) {
      this.mode = mode;
      this.host = host;
      this.progressDialog = progressDialog;
   }

   public void run() {
      EffectDialog2 dialog = this.progressDialog;
      EffectQueue host2 = this.host;

      switch (this.mode) {
         case 0: {
            // The queue's target must be an EffectController, or this cast throws.
            EffectController host = (EffectController) host2.target;

            try {
               PicType.saveTypes(PicType.getDefaultTypes());
               // The video group is cleared only after the types are saved; if saving throws, the
               // clear is skipped and mode 2 runs instead.
               WallpaperItem.clearVideoGroup();

               if (host.activity != null) {
                  host.activity.runOnUiThread(new RefreshTask(host2, dialog, 1));
               }
            } catch (Exception e) {
               if (host.activity != null) {
                  host.activity.runOnUiThread(new RefreshTask(host2, dialog, 2));
               }
            }
            break;
         }

         case 1: {
            EffectController host = (EffectController) host2.target;
            // Once the activity is null, finishing or destroyed, this branch does nothing and
            // leaves the dialog open, as the default branch also does.
            if (host.activity != null && !host.activity.isFinishing() && !host.activity.isDestroyed()) {
               try {
                  // 1. 刷新图片数据
                  host.currentItems.clear();
                  host.currentItems.addAll(host.loadPicGroup());
                  host.localPicAdapter.notifyDataSetChanged();

                  // 2. 刷新分类列表
                  host.typeList = PicType.loadTypes();
                  if (host.picTypeAdapter != null) {
                     // The adapter's own list is refilled in place rather than replaced, so the
                     // adapter keeps the same list object.
                     List data = host.picTypeAdapter.items;
                     data.clear();
                     data.addAll(host.typeList);
                     host.picTypeAdapter.notifyDataSetChanged();
                  }

                  // 3. 根据是否需要重建决定刷新逻辑
                  if (host.pendingFlag) {
                     host.showSwitchingDialog();
                  } else {
                     host.showPicGroup(host.currentTypeId);
                     host.updateOnlineSettings();
                     RxBus.getInstance().send(3);
                  }

                  EffectActivity activity = host.activity;
                  TWPWallpaperServicesR.notifySettingsChanged(activity);
               } catch (Exception e) {
                  AppMessages.show(host.activity, "Failed to process images");
               } finally {
                  // Dismissal sits in finally so the dialog closes even when a refresh step
                  // throws.
                  host.dismissDialog(dialog);
               }
            }
            break;
         }

         default: {
            EffectController host20 = (EffectController) host2.target;
            if (host20.activity != null && !host20.activity.isFinishing() && !host20.activity.isDestroyed()) {
               host20.dismissDialog(dialog);
               AppMessages.show(host20.activity, "Failed to process images");
            }
         }
      }
   }
}
