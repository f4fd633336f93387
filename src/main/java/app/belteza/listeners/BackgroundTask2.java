/*
 * Runs one background job, chosen by mode, on the thread that calls run. Most modes copy, decode
 * or unpack files and then post a mode-numbered Runnable to the host activity's UI thread, with
 * one mode value for success and another for failure. Modes 12 and 13 apply depth layers to a
 * renderer and report through RxBus codes 18 and 19 instead. Modes 3 and 4 use the same models_tmp
 * directory under the app files dir and delete it afterwards, so running both at once would share
 * that directory.
 */
package app.belteza.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;


import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.utils.ShaderNative;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.ScreenshotActivity;
import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.selvivex.belteza.fragment.dock.DockImageFragment;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.utils.bean.MediaBean;

import app.core.TaskHolder;
import app.image.ImageUtils;
import app.lock.effect.Gen3DWallpaperRender;
import app.lock.effect.Gen3dRender;
import app.lock.listeners.ApartCropRunnable;
import app.lock.listeners.DownloadCallbackRunner;
import app.lock.listeners.LockDownloadTask;
import app.lock.listeners.TaskRunner;
import app.model.WallpaperItem;
import app.texture.TextureRenderer;
import app.ui2.ServiceHub;
import depth.DistributionSplit;
import util.Triple;
import layers.LayerData;
import messages.AppMessages;

import java.io.File;

// Background work dispatched on mode; the meaning of target, extra and extra2 depends on the mode.
public final class BackgroundTask2 implements Runnable {

    /**
     * This value is fixed at construction and picks the branch in run, and any value without its
     * own case falls to the default branch, which expects a GenEffectBaseFragment target.
     */
    public final int mode;
    /**
     * Every branch casts these before its try block, so a payload of the wrong type for the mode
     * throws out of run instead of reaching that branch's failure path.
     */
    public final Object target, extra, extra2;

    public BackgroundTask2(final Object target, final Object extra, final Object extra2, final int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }


   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            MediaBean mediaBean = (MediaBean) this.extra;
            EffectDialog2 dialog = (EffectDialog2) this.extra2;
            DockImageFragment dockImageFragment = (DockImageFragment) this.target;
            try {
               // A null from createMediaItem counts as failure, and this branch then dismisses the
               // dialog and shows the message itself. A non-null result posts DockImageTask mode
               // 0, and a thrown exception posts mode 1.
               if (dockImageFragment.createMediaItem(mediaBean, dockImageFragment.bean.originPath, dockImageFragment.bean.cropPath) == null) {
                  dialog.dismiss();
                  AppMessages.show(dockImageFragment.binding.rootView, "Failed to process images");
               } else {
                  dockImageFragment.getHostActivity().runOnUiThread(new DockImageTask(dockImageFragment, dialog, 0));
               }
            } catch (Exception exception) {
               dockImageFragment.getHostActivity().runOnUiThread(new DockImageTask(dockImageFragment, dialog, 1));
            }
            break;
         }
         case 1: {
            WallpaperItem wallpaperItem = (WallpaperItem) this.extra;
            EffectDialog2 effectDialog2 = (EffectDialog2) this.extra2;
            LockApartFragment lockApartFragment = (LockApartFragment) this.target;
            try {
               // The crop file is copied before the origin file, and if either copy throws,
               // ApartCropRunnable mode 1 is posted, possibly after the crop copy already
               // succeeded.
               ImageUtils.copyFileToJpeg(wallpaperItem.cropPath, lockApartFragment.bean.cropPath);
               ImageUtils.copyFileToJpeg(wallpaperItem.originPath, lockApartFragment.bean.originPath);
               lockApartFragment.getHostActivity().runOnUiThread(new ApartCropRunnable(lockApartFragment, effectDialog2, 0));
            } catch (Exception exception) {
               lockApartFragment.getHostActivity().runOnUiThread(new ApartCropRunnable(lockApartFragment, effectDialog2, 1));
            }
            break;
         }
         case 2: {
            MediaBean mediaBean = (MediaBean) this.extra;
            EffectDialog2 dialog = (EffectDialog2) this.extra2;
            LockCard2Fragment lockCard2Fragment = (LockCard2Fragment) this.target;
            try {
               // The order is: apply the image to targetKey and targetPath, notify any callback
               // through SwitchTask mode 5, refresh, store the bean, and only then post
               // RendererTask mode 8. An exception at any step posts BackgroundTask mode 7
               // instead.
               LockCard2Fragment.applyPickedImage(mediaBean, lockCard2Fragment.targetKey, lockCard2Fragment.targetPath);
               if (lockCard2Fragment.callback != null) {
                  lockCard2Fragment.getHostActivity().runOnUiThread(new SwitchTask(lockCard2Fragment.callback, 5));
               }
               lockCard2Fragment.refreshWallpaper();
               LockCard2Bean.set(lockCard2Fragment.bean);
               lockCard2Fragment.getHostActivity().runOnUiThread(new com.hjq.http.RendererTask(dialog, 8));
            } catch (Exception exception) {
               lockCard2Fragment.getHostActivity().runOnUiThread(new BackgroundTask(7, lockCard2Fragment, dialog));
            }
            break;
         }
         case 3: {
            // Unpack the encrypted models into a temp dir, then decrypt them into the model dir.
            ServiceHub serviceHub = (ServiceHub) this.target;
            File tmpDir = new File(App.instance.getFilesDir(), "models_tmp");
            if (!tmpDir.exists()) {
               tmpDir.mkdirs();
            }
            LockGen3DFragment lockGen3DFragment = (LockGen3DFragment) serviceHub.secondary;
            File archive = (File) this.extra;
            boolean unpacked = false;
            try {
               // Any exception here is swallowed, so unpacked stays false, and both ready flags
               // below become false without ShaderNative.a being called.
               com.bumptech.glide.c.g(archive, tmpDir, com.bumptech.glide.c.e());
               unpacked = true;
            } catch (Exception exception) {
            }
            File modelDir = (File) this.extra2;
            File firstModel = new File(modelDir, "m1.onnx");
            File secondModel = new File(modelDir, "m2.onnx");
            File firstEncrypted = new File(tmpDir, "m1.enc");
            File secondEncrypted = new File(tmpDir, "m2.enc");
            // Because of the short-circuit order, ShaderNative.a runs only after a successful
            // unpack and only for an .enc file that exists, and its boolean result decides
            // readiness.
            boolean firstReady = unpacked && firstEncrypted.exists() && ShaderNative.a(firstEncrypted.getAbsolutePath(), firstModel.getAbsolutePath());
            boolean secondReady = unpacked && secondEncrypted.exists() && ShaderNative.a(secondEncrypted.getAbsolutePath(), secondModel.getAbsolutePath());
            // Cleanup runs on success and on failure alike, and tmpDir.delete removes the
            // directory only if it is empty, which means nothing besides the two .enc files may
            // remain in it.
            if (firstEncrypted.exists()) {
               firstEncrypted.delete();
            }
            if (secondEncrypted.exists()) {
               secondEncrypted.delete();
            }
            tmpDir.delete();
            // Both models must be ready for DownloadCallbackRunner mode 0, and otherwise mode 1 is
            // posted, even if one model file was written.
            if (firstReady && secondReady) {
               lockGen3DFragment.getHostActivity().runOnUiThread(new DownloadCallbackRunner(serviceHub, 0));
            } else {
               lockGen3DFragment.getHostActivity().runOnUiThread(new DownloadCallbackRunner(serviceHub, 1));
            }
            break;
         }
         case 4: {
            // Unpack the encrypted models into a temp dir, then decrypt them into the model dir.
            TaskHolder TaskHolder = (TaskHolder) this.target;
            File tmpDir = new File(App.instance.getFilesDir(), "models_tmp");
            if (!tmpDir.exists()) {
               tmpDir.mkdirs();
            }
            // The steps match mode 3, except that the fragment comes from TaskHolder.primary and
            // completion posts LockDownloadTask mode 0 or 1.
            LockGen3DWindowFragment lockGen3DWindowFragment = (LockGen3DWindowFragment) TaskHolder.primary;
            File archive = (File) this.extra;
            boolean unpacked = false;
            try {
               com.bumptech.glide.c.g(archive, tmpDir, com.bumptech.glide.c.e());
               unpacked = true;
            } catch (Exception exception) {
            }
            File modelDir = (File) this.extra2;
            File firstModel = new File(modelDir, "m1.onnx");
            File secondModel = new File(modelDir, "m2.onnx");
            File firstEncrypted = new File(tmpDir, "m1.enc");
            File secondEncrypted = new File(tmpDir, "m2.enc");
            boolean firstReady = unpacked && firstEncrypted.exists() && ShaderNative.a(firstEncrypted.getAbsolutePath(), firstModel.getAbsolutePath());
            boolean secondReady = unpacked && secondEncrypted.exists() && ShaderNative.a(secondEncrypted.getAbsolutePath(), secondModel.getAbsolutePath());
            if (firstEncrypted.exists()) {
               firstEncrypted.delete();
            }
            if (secondEncrypted.exists()) {
               secondEncrypted.delete();
            }
            tmpDir.delete();
            if (firstReady && secondReady) {
               lockGen3DWindowFragment.getHostActivity().runOnUiThread(new LockDownloadTask(TaskHolder, 0));
            } else {
               lockGen3DWindowFragment.getHostActivity().runOnUiThread(new LockDownloadTask(TaskHolder, 1));
            }
            break;
         }
         // Modes 5 to 8 were Room QueryInterceptorDatabase and WorkManager Processor /
         // WorkerUpdater internals that no code of the project selects; cut.
         case 9: {
            Uri uri = (Uri) this.extra;
            ScreenshotActivity screenshotActivity = (ScreenshotActivity)this.target;
            try {
               Bitmap bitmap = screenshotActivity.decodeBitmap(uri);
               // A null decode shows a message, applies nothing and closes the dialog on the UI
               // thread.
               if (bitmap == null) {
                  AppMessages.show(screenshotActivity.binding.rootView, "Screenshot is empty!");
                  screenshotActivity.runOnUiThread(new com.hjq.http.RendererTask((EffectDialog2) this.extra2, 8));
               } else {
                  // On a successful decode the settings change is announced first, and then the
                  // processed bitmap, not the decoded one, is applied.
                  TWPWallpaperServicesR.notifySettingsChanged(screenshotActivity);
                  Bitmap processed = screenshotActivity.processBitmap(bitmap);
                  screenshotActivity.applyScreenshot(processed);
               }
            } catch (Exception exception) {
               // Only an exception reaches BackgroundTask 23, which is why mode 9 callers pass the
               // dialog in extra2.
               screenshotActivity.runOnUiThread(new BackgroundTask(23, screenshotActivity, (EffectDialog2) this.extra2));
            }
            break;
         }
         // Modes 10 and 11 were EasyHttp EasyLog / HttpRequest internals that no code of the
         // project selects; cut.
         case 12: {
            // Mode 12 expects the depth map in extra and the layers in extra2, which is the
            // reverse of mode 13.
            float[] depthMap = (float[]) this.extra;
            LayerData[] layers = (LayerData[]) this.extra2;
            Gen3DWallpaperRender gen3DWallpaperRender = (Gen3DWallpaperRender)this.target;
            try {
               // Code 18 with "Completed" is sent before any work, and code 19 then ends the job
               // with an empty string on success or "Failed：" plus the exception message on
               // failure.
               RxBus.getInstance().send(18, "Completed");
               // createDepthSplit may return null, and applyResult is still called with that null
               // split.
               DistributionSplit DistributionSplit = Gen3DWallpaperRender.createDepthSplit(depthMap);
               if (DistributionSplit != null) {
                  int farCount = 0;
                  int nearCount = 0;
                  if (DistributionSplit.farValues != null) {
                     farCount = DistributionSplit.farValues.length;
                  }
                  if (DistributionSplit.nearValues != null) {
                     nearCount = DistributionSplit.nearValues.length;
                  }
                  int expectedCount = 18;
                  int totalCount = farCount + nearCount;

               }

               gen3DWallpaperRender.applyResult(DistributionSplit, layers, depthMap);

               if (layers != null) {
                  // Layer bitmaps are recycled only after applyResult returns, so the renderer
                  // must be done with them by then. A null array or null entries are skipped, and
                  // an exception in applyResult skips recycling entirely.
                  for (LayerData layer : layers) {
                     if (layer != null) {
                        Gen3DWallpaperRender.recycleBitmap((Bitmap) layer.bitmap);
                     }
                  }
               }
               RxBus.getInstance().send(19, "");


            } catch (Exception exception) {
               String string = "Failed：" + exception.getMessage();
               RxBus.getInstance().send(19, string);
               // After reporting failure the thread sleeps one second, and an interrupt only cuts
               // the sleep short and is not passed on.
               try {
                  Thread.sleep(1000L);
               } catch (InterruptedException interruptedException) {
               }
               exception.printStackTrace();
            }
            break;
         }
         case 13: {
            // This mode runs the same flow as mode 12 but without a depth split: it calls
            // applyLayers, recycles the layer bitmaps, and sends code 19.
            LayerData[] layers = (LayerData[]) this.extra;
            float[] depthMap = (float[]) this.extra2;
            Gen3dRender gen3dRenderer = (Gen3dRender)this.target;
            try {
               RxBus.getInstance().send(18, "Completed");
               gen3dRenderer.applyLayers(layers, depthMap);

               if (layers != null) {
                  for (LayerData layer : layers) {
                     if (layer != null) {
                        Gen3dRender.recycleBitmap((Bitmap) layer.bitmap);
                     }
                  }
               }
               RxBus.getInstance().send(19, "");
            } catch (Exception exception) {
               String string = "Failed：" + exception.getMessage();
               RxBus.getInstance().send(19, string);
               try {
                  Thread.sleep(1000);
               } catch (InterruptedException interruptedException) {
               }
               exception.printStackTrace();
            }
            break;
         }
         default: {
            GenEffectBaseFragment genEffectBaseFragment = (GenEffectBaseFragment) this.target;
            // extra is the picked cell: (texture path, cell program, effect).
            Triple effectHolder = (Triple) this.extra;
            EffectDialog2 dialog = (EffectDialog2) this.extra2;
            try {
               // A null holder skips the GL work, but RendererTask mode 8 is still posted with the
               // dialog.
               if (effectHolder != null) {
                  final TextureRenderer renderer = (TextureRenderer) effectHolder.third;
                  // TaskRunner mode 8 is queued on the renderer's GL thread task queue and a
                  // render is requested, so the effect change is carried out on the GL thread
                  // rather than on this one.
                  renderer.glView.getGLThread().taskQueue.putRunnable(3, new TaskRunner(effectHolder, 8));
                  renderer.glView.requestRender();
               }
               Activity ac = genEffectBaseFragment.getHostActivity();
               ac.runOnUiThread(new com.hjq.http.RendererTask(dialog, 8));
            } catch (Exception exception) {
               // Any exception, including a ClassCastException when third is not a
               // TextureRenderer, posts TaskRunnable mode 18 with the dialog instead of
               // RendererTask.
               genEffectBaseFragment.getHostActivity().runOnUiThread(new TaskRunnable(18, genEffectBaseFragment, dialog));
            }
         }
      }
   }
}
