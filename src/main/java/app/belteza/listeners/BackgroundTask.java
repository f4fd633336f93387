/*
 * Runs one of many small jobs chosen by an integer kind, each casting the stored target and
 * payload to the types that job expects and acting on them. Most kinds push a chosen effect, or an
 * editor's effect settings, into the wallpaper renderer's engine. Others tear down the GL engine
 * and release a waiting latch, report image-processing failures, start screen capture, load a
 * preview bitmap through Glide, or rescale a crop image and write blurred copies of it. The caller
 * must pair each kind with matching target and payload types, because a mismatch surfaces only as
 * a ClassCastException inside run. Several kinds post their follow-up work to the UI thread or to
 * a handler themselves.
 */
package app.belteza.listeners;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.ScreenshotActivity;
import com.selvivex.belteza.activity.ScreenshotRunnable;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.activity.helper.EffectImageTarget;
import com.selvivex.belteza.activity.helper.EffectTabContext;
import com.selvivex.belteza.activity.helper.EdgeTabListener;
import com.selvivex.belteza.activity.helper.ProcessFinishRunnable;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.bean.lock.LockGlass3Bean;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.fragment.dock.DockBrushedFragment;
import com.selvivex.belteza.fragment.dock.DockGlass3Fragment;
import com.selvivex.belteza.fragment.dock.DockGlass4Fragment;
import com.selvivex.belteza.fragment.home.HomeBrushedFragment;
import com.selvivex.belteza.fragment.home.HomeGlass3Fragment;
import com.selvivex.belteza.fragment.lock.LockBrushedFragment;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;
import com.selvivex.belteza.fragment.lock.LockClockFragment;
import com.selvivex.belteza.fragment.lock.LockGlass3Fragment;
import com.selvivex.belteza.widget.LauncherPicView;

import app.lock.base.EffectConfigWriter;
import app.image.ImageUtils;
import app.lock.listeners.LockClockCropTask;
import app.logging.FileOps;
import messages.AppMessages;
import app.model.WallpaperItem;
import app.security.SecurityCheckHolder;
import app.ui.CallbackAdapter;
import app.ui2.ServiceHub;
import app.ui3.StateFlags;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * All three inputs are fixed at construction, so running the same instance again repeats the same
 * job on the same objects.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Second input of the job; its type depends on kind, for example a list of effect beans, a
     * renderer, a latch, a dialog, a bitmap or an activity result.
     */
    public final Object payload;
    /**
     * Selects the branch of run; any value not matched by a case falls into the default branch,
     * which processes a crop image.
     */
    public final int kind;
    /**
     * First input of the job, usually the object whose state is read or changed.
     */
    public final Object target;

    /**
     * Stores the inputs without checking them; wrong types or nulls only show up when run
     * executes.
     */
    public BackgroundTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Success flag for the default branch, handed on to ProcessFinishRunnable; only the
        // default branch's error handlers set it to false.
        boolean z = true;
        switch (kind) {
            case 0:
                BaseDockFragment baseDockFragment = (BaseDockFragment) target;
                // The payload list is indexed by the fragment's current position, so that position
                // must lie inside the list or get throws IndexOutOfBoundsException.
                baseDockFragment.effectHolder.engine.setDockEffect(((DockEffectBean) ((ArrayList) payload).get(baseDockFragment.dockEffectPos)).type);
                return;
            case 1:
                DockBrushedFragment dockBrushedFragment = (DockBrushedFragment) target;
                // Calling getClass on the cast target throws NullPointerException before the
                // engine is touched if the target is null. Cases 1 to 6 follow the same pattern,
                // each passing the fragment's bean to an apply call on the engine of the renderer
                // in payload.
                dockBrushedFragment.getClass();
                ((WallpaperRenderer) payload).engine.applyDockBrushed(dockBrushedFragment.brushedBean);
                return;
            case 2:
                DockGlass3Fragment dockGlass3Fragment = (DockGlass3Fragment) target;
                dockGlass3Fragment.getClass();
                ((WallpaperRenderer) payload).engine.applyDockGlass3(dockGlass3Fragment.bean);
                return;
            case 3:
                DockGlass4Fragment dockGlass4Fragment = (DockGlass4Fragment) target;
                dockGlass4Fragment.getClass();
                ((WallpaperRenderer) payload).engine.applyDockGlass3(dockGlass4Fragment.bean);
                return;
            case 4:
                HomeBrushedFragment homeBrushedFragment = (HomeBrushedFragment) target;
                homeBrushedFragment.getClass();
                ((WallpaperRenderer) payload).engine.applyHomeBrushed(homeBrushedFragment.brushedBean);
                return;
            case 5:
                HomeGlass3Fragment homeGlass3Fragment = (HomeGlass3Fragment) target;
                homeGlass3Fragment.getClass();
                ((WallpaperRenderer) payload).engine.applyHomeGlass3(homeGlass3Fragment.bean);
                return;
            case 6:
                LockBrushedFragment lockBrushedFragment = (LockBrushedFragment) target;
                lockBrushedFragment.getClass();
                ((WallpaperRenderer) payload).engine.applyLockBrushed(lockBrushedFragment.bean);
                return;
            case 7:
                EffectDialog2 effectDialog2 = (EffectDialog2) payload;
                LockCard2Fragment lockCard2Fragment = (LockCard2Fragment) target;
                // Closes the progress dialog from payload and tells the user with a toast; nothing
                // else about the failure is recorded here.
                effectDialog2.dismiss();
                AppMessages.showToast(lockCard2Fragment.getHostActivity(), "Failed to process images");
                return;
            case 8:
                WallpaperItem wallpaperItem = (WallpaperItem) payload;
                LockClockFragment lockClockFragment = (LockClockFragment) target;
                try {
                    // Both images are copied to the fixed LockClockBean paths before the bean is
                    // stored. LockClockCropTask is posted to the UI thread with code 2 after both
                    // copies and the save succeed, or with code 0 if any of them throws.
                    ImageUtils.copyFileToJpeg(wallpaperItem.cropPath, LockClockBean.cropPath);
                    ImageUtils.copyFileToJpeg(wallpaperItem.originPath, LockClockBean.originPath);
                    LockClockBean.set(lockClockFragment.bean);
                    lockClockFragment.getHostActivity().runOnUiThread(new LockClockCropTask(lockClockFragment, 2));
                    return;
                } catch (Exception e) {
                    lockClockFragment.getHostActivity().runOnUiThread(new LockClockCropTask(lockClockFragment, 0));
                    return;
                }
            case 9:
                LockGlass3Fragment lockGlass3Fragment = (LockGlass3Fragment) target;
                EffectController2 engine = ((WallpaperRenderer) payload).engine;
                LockGlass3Bean bean = lockGlass3Fragment.bean;
                EffectConfigWriter effectConfigWriter = engine.lockEffect;
                // With no lock effect on the engine, nothing is applied and no new frame is
                // requested.
                if (effectConfigWriter != null) {
                    effectConfigWriter.applyLockGlass3(bean);
                    // requestRender follows the apply so that a new frame is asked for with the
                    // new settings.
                    engine.renderer.requestRender();
                    return;
                }
                return;
            case 10:
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                WallpaperRenderer wallpaperRenderer = (WallpaperRenderer) target;
                wallpaperRenderer.getClass();
                // The latch is counted down in finally, so a thread waiting on it is released even
                // if delete or glFinish throws. Clearing engine afterwards makes later checks for
                // a null engine, as in kind 28, skip the deleted one.
                try {
                    if (wallpaperRenderer.engine != null) {
                        wallpaperRenderer.engine.delete();
                        wallpaperRenderer.engine = null;
                    }
                    // glFinish blocks until every GL command issued so far has completed, so the
                    // waiting thread resumes only after the teardown has fully run.
                    GLES20.glFinish();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 11:
                SecurityCheckHolder securityCheckHolder = (SecurityCheckHolder) target;
                // The process is ended only when an adapter is present and the flags ask for exit;
                // in every other case the job does nothing.
                if (((CallbackAdapter) securityCheckHolder.adapter) != null) {
                    App app2 = App.instance;
                    if (((StateFlags) payload).exitRequested) {
                        // killProcess on its own pid normally ends the process at once;
                        // System.exit(0) follows in case that call returns.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 12:
                ObjectAnimator objectAnimator = (ObjectAnimator) payload;
                LauncherPicView launcherPicView = (LauncherPicView) target;
                objectAnimator.start();
                // The view jumps to a third of its scroll range, then the scroller animates back
                // to 0 over duration. Example: a scrollRange of 900 gives i = 300, so startScroll
                // runs from y 300 with a delta of -300 and ends at 0.
                int i = launcherPicView.scrollRange / 3;
                launcherPicView.scrollTo(0, i);
                launcherPicView.scroller.startScroll(0, i, 0, -i, launcherPicView.duration);
                // invalidate asks for a redraw so the started scroll starts showing on screen.
                launcherPicView.invalidate();
                return;
            // Kinds 13 to 21 were androidx internals (constraintlayout ViewTransition,
            // ResourcesCompat font callback, lifecycle DispatchQueue, Room multi-instance
            // invalidation and TransactionExecutor, WorkManager WorkerWrapper, TimeLimiter,
            // ConstraintTracker, WorkForegroundRunnable) that no code of the project selects; cut.
            case 22:
                CountDownLatch countDownLatch2 = (CountDownLatch) payload;
                EffectActivity effectActivity = (EffectActivity) target;
                effectActivity.getClass();
                // Same teardown as kind 10, reached through the activity with null checks on both
                // renderer and engine; here the engine reference is not cleared, and the latch is
                // still counted down in finally.
                try {
                    WallpaperRenderer wallpaperRenderer2 = effectActivity.wallpaperRenderer;
                    if (wallpaperRenderer2 != null) {
                        EffectController2 engine2 = wallpaperRenderer2.engine;
                        if (engine2 != null) {
                            engine2.delete();
                        }
                    }
                    GLES20.glFinish();
                    return;
                } finally {
                    countDownLatch2.countDown();
                }
            case 23:
                EffectDialog2 effectDialog22 = (EffectDialog2) payload;
                ScreenshotActivity screenshotActivity = (ScreenshotActivity) target;
                // Failure path of screenshot generation: the dialog closes, a message appears on
                // the root view, the result is reported as gen_failed and the activity finishes.
                effectDialog22.dismiss();
                AppMessages.showMessage(screenshotActivity.binding.rootView, "Failed to process images");
                screenshotActivity.reportResult("gen_failed");
                screenshotActivity.finish();
                return;
            case 24:
                ScreenshotActivity screenshotActivity2 = (ScreenshotActivity) ((ServiceHub) target).secondary;
                // Builds the MediaProjection from the result code and data returned by the capture
                // permission request carried in payload.
                screenshotActivity2.mediaProjection = screenshotActivity2.projectionManager.getMediaProjection(((ActivityResult) payload).getResultCode(), ((ActivityResult) payload).getData());
                // The virtual display flags depend on the platform level, with one value from SDK
                // 34 on and another below it.
                int displayFlags = Build.VERSION.SDK_INT >= 34 ? 9 : 16;
                MediaProjection mediaProjection = screenshotActivity2.mediaProjection;
                Handler handler = screenshotActivity2.handler;
                // Android 14 and later require a callback to be registered before
                // createVirtualDisplay is called, so this order must be kept; callback events
                // arrive on the activity's handler.
                mediaProjection.registerCallback(screenshotActivity2.projectionCallback, handler);
                // The reader is sized to the screen and holds at most two images at a time; its
                // surface receives the virtual display's frames.
                screenshotActivity2.imageReader = ImageReader.newInstance(screenshotActivity2.screenWidth, screenshotActivity2.screenHeight, 1, 2);
                ScreenshotActivity screenshotActivity3 = screenshotActivity2;
                screenshotActivity3.virtualDisplay = screenshotActivity3.mediaProjection.createVirtualDisplay("ScreenCapture", screenshotActivity3.screenWidth, screenshotActivity3.screenHeight, screenshotActivity3.screenDensity, displayFlags, screenshotActivity3.imageReader.getSurface(), null, screenshotActivity3.handler);
                // The first capture step runs 200 ms later, on the activity's handler when there
                // is one, otherwise on a new main-looper handler.
                if (screenshotActivity3.handler != null) {
                    screenshotActivity3.handler.postDelayed(new ScreenshotRunnable(screenshotActivity3, 0), 200L);
                    return;
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new ScreenshotRunnable(screenshotActivity3, 0), 200L);
                    return;
                }
            case 25:
                ((com.selvivex.belteza.activity.helper.EffectController2) target).renderer.engine.setDockEffect((String) payload);
                return;
            case 26:
                Bitmap bitmap = (Bitmap) payload;
                com.selvivex.belteza.activity.helper.EffectController2 previewHelper = (com.selvivex.belteza.activity.helper.EffectController2) target;
                previewHelper.getClass();
                try {
                    // The finished image is delivered to EffectImageTarget together with the
                    // source bitmap, at its own size, uncached and without animation. Any
                    // exception while the request is built ends the job without a result.
                    Glide.with(App.instance).load(bitmap)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(new EffectImageTarget(previewHelper, bitmap));
                    return;
                } catch (Exception e) {
                    // Failures are swallowed, so the preview simply gets no image.
                    e.toString();
                    return;
                }
            case 27:
                WallpaperRenderer wallpaperRenderer3 = ((EdgeTabListener) target).owner.renderer;
                // Lock effect changes are applied only while the renderer has a surface; otherwise
                // the change is dropped, not queued.
                if (wallpaperRenderer3.mSurface != null) {
                    wallpaperRenderer3.engine.setLockEffect((String) payload);
                    return;
                }
                return;
            case 28:
                EffectTabContext effectTabContext = (EffectTabContext) target;
                WallpaperRenderer wallpaperRenderer4 = effectTabContext.renderer;
                // Requires both a surface and a live engine, and the selected position must be
                // valid in the payload list.
                if (wallpaperRenderer4.mSurface != null) {
                    EffectController2 engine3 = wallpaperRenderer4.engine;
                    if (engine3 != null) {
                        engine3.setHomeEffect(((HomeEffectBean) ((ArrayList) payload).get(effectTabContext.selectedPosition)).type);
                        return;
                    }
                    return;
                }
                return;
            default:
                // bitmap2 holds the full decode, bitmap3 the scaled copy and decodeFile the
                // re-read image; all start null so that every cleanup path can test them.
                Bitmap bitmap2 = null;
                EffectController effectController3 = (EffectController) target;
                effectController3.getClass();
                Bitmap bitmap3 = null;
                Bitmap decodeFile = null;
                String str = "An unknown error occurred";
                try {
                    try {
                        int screenWidth = app.constants.ImageUtils.getScreenWidth(App.instance);
                        int screenHeight = app.constants.ImageUtils.getScreenHeight(App.instance);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode reads width and height without allocating pixels.
                        // If the file cannot be decoded, the size test below counts as a mismatch,
                        // the full decode returns null and nothing is rewritten.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(effectController3.cropPath, options);
                        // Example: on a 1080 by 2400 screen, a 1440 by 3200 crop is decoded,
                        // scaled to 1080 by 2400 with filtering and saved back over cropPath,
                        // while a crop that already measures 1080 by 2400 is left untouched.
                        if (options.outWidth != screenWidth || options.outHeight != screenHeight) {
                            options.inJustDecodeBounds = false;
                            bitmap2 = BitmapFactory.decodeFile(effectController3.cropPath);
                            if (bitmap2 != null) {
                                bitmap3 = Bitmap.createScaledBitmap(bitmap2, screenWidth, screenHeight, true);
                                ImageUtils.saveJpegAndGetSizeMb(effectController3.cropPath, bitmap3);
                            }
                        }
                        // Both intermediate bitmaps are freed before the re-read, so the original
                        // and its scaled copy are never held together with the third bitmap.
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                        if (bitmap3 != null && !bitmap3.isRecycled()) {
                            bitmap3.recycle();
                        }
                        // Re-reading cropPath picks up the rescaled file when one was written, so
                        // the blurred copies are made from an image at screen size.
                        decodeFile = BitmapFactory.decodeFile(effectController3.cropPath);
                        if (decodeFile != null) {
                            String blurPath = WallpaperItem.toBlurPath(effectController3.cropPath);
                            String blur2Path = WallpaperItem.toBlur2Path(effectController3.cropPath);
                            // Parent folders of both blur paths are created first, because saving
                            // a file into a folder that does not exist would fail.
                            File parentFile = new File(blurPath).getParentFile();
                            File parentFile2 = new File(blur2Path).getParentFile();
                            if (parentFile != null) {
                                FileOps.mkdirs(parentFile.getAbsolutePath());
                            }
                            if (parentFile2 != null) {
                                FileOps.mkdirs(parentFile2.getAbsolutePath());
                            }
                            ImageUtils.saveBlurredThumbnails(decodeFile, blurPath, blur2Path);
                        }
                        // On success z stays true and the message is only carried along with it.
                        str = "An unknown error occurred";
                        if (decodeFile != null && !decodeFile.isRecycled()) {
                            decodeFile.recycle();
                        }
                    } catch (OutOfMemoryError e2) {
                        // OutOfMemoryError is an Error, not an Exception, so it needs its own
                        // catch; it marks the job failed and frees every bitmap still held.
                        str = "Out of memory error decoding bitmap";
                        z = false;
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                        if (decodeFile != null && !decodeFile.isRecycled()) {
                            decodeFile.recycle();
                        }
                        if (bitmap3 != null && !bitmap3.isRecycled()) {
                            bitmap3.recycle();
                        }
                    } catch (Exception e3) {
                        // I/O failures get their own message, everything else a generic one
                        if (e3 instanceof IOException) {
                            str = "Error decoding bitmap";
                        } else {
                            str = "Error processing bitmap";
                        }
                        z = false;
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            bitmap2.recycle();
                        }
                        if (decodeFile != null && !decodeFile.isRecycled()) {
                            decodeFile.recycle();
                        }
                        if (bitmap3 != null && !bitmap3.isRecycled()) {
                            bitmap3.recycle();
                        }
                    }
                } catch (Throwable th) {
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        bitmap2.recycle();
                    }
                    if (decodeFile != null && !decodeFile.isRecycled()) {
                        decodeFile.recycle();
                    }
                    if (bitmap3 != null && !bitmap3.isRecycled()) {
                        bitmap3.recycle();
                    }
                    throw th;
                }
                Activity activity = effectController3.activity;
                // No result is delivered when the activity is missing, finishing or destroyed.
                if (activity == null || activity.isFinishing() || effectController3.activity.isDestroyed()) {
                    return;
                }
                // ProcessFinishRunnable receives the dialog from payload, the success flag and the
                // message, and runs on the activity's UI thread.
                effectController3.activity.runOnUiThread(new ProcessFinishRunnable(effectController3, (EffectDialog2) payload, z, str));
                return;
        }
    }
}
