/*
 * Packs many small deferred jobs into one Runnable, selected by kind, with target and arg cast to
 * the types that kind expects; a mismatched pair throws ClassCastException when run. Kind 0
 * updates the renderer's main lock effect and 1 saves media. Kinds 2 and 3 run a payment and then
 * report its result. Kind 4 clears an ad unlock expiry, 14 and 15 adjust color lists, and 16 and
 * 17 build 3D layers from a bitmap. Every other kind closes an effect dialog with an error.
 * Callers pick the thread: EffectTabListener queues kind 0 on the GL surface, and kind 2 posts
 * kind 3 to the UI thread.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.ColorMultiTypeAdapter;
import com.selvivex.belteza.adapter.ColorVPAdapter;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.dialog.DelayedRunnable;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Map;

import app.model.WallpaperItem;
import app.lock.effect.Gen3DWallpaperRender;
import app.lock.effect.Gen3dRender;
import render.glass.AttribBinder;
import app.ui5.ColorPagerViewHolder;
import layers.LayerData;
import app.belteza.listeners.BackgroundTask2;
import imaging.BitmapTools;
import messages.AppMessages;

/**
 * Generic adapter that lets a lambda/functional interface be used as a Runnable.
 * Actual semantics come from {@code kind}; {@code target}/{@code arg} hold captured state.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void run() {
        switch (kind) {
            case 0: {
                EffectPageHelper self = ((EffectTabListener) target).owner;
                // Does nothing when the surface or engine is missing. selectedPos is read at run
                // time, so it reflects the latest tab even if several selections were queued.
                if (self.renderer.mSurface != null && self.renderer.engine != null) {
                    ArrayList<LockEffectBean> effects = (ArrayList<LockEffectBean>) arg;
                    self.renderer.engine.setMainLockEffect(effects.get(self.selectedPos).type);
                    return;
                }
                return;
            }
            case 1: {
                MediaBean media = (MediaBean) arg;
                EffectState self = (EffectState) target;
                // Saving runs on the calling thread; the preview refresh and the closing of the
                // dialog go to the UI thread (skipped when the activity is null). Any exception
                // closes the dialog with an error instead of propagating.
                try {
                    EffectState.saveMedia(media, WallpaperItem.processEffectOriginPath);
                    if (self.activity != null) {
                        self.activity.runOnUiThread(new ProcessImagesTask(self, 1));
                    }
                } catch (Exception e) {
                    if (self.activity != null) {
                        self.activity.runOnUiThread(new ProcessImagesTask(self, 2));
                    }
                }
                return;
            }
            case 2: {
                UnlockDialogCn dlg = (UnlockDialogCn) target;
                // payV2 returns only once the payment finishes. Its result map goes to kind 3 on
                // the UI thread, and it is dropped when the activity is null.
                PayTask payTask = new PayTask(dlg.activity);
                Map<String, String> result = payTask.payV2((String) arg, true);
                if (dlg.activity != null) {
                    dlg.activity.runOnUiThread(new TaskRunnable(3, dlg, result));
                }
                return;
            }
            case 3: {
                UnlockDialogCn dlg = (UnlockDialogCn) target;
                Map<String, String> result = (Map<String, String>) arg;
                String resultStatus = result.get("resultStatus");
                // Only a resultStatus of exactly "9000" takes the success path; any other value,
                // null included, shows a failure message with the raw status appended.
                if (TextUtils.equals(resultStatus, "9000")) {
                    AppMessages.showSuccess(dlg.rootView, "支付成功");
                    dlg.showLoading();
                    // With a root view, DelayedRunnable kind 0 runs 2000 ms later; without one,
                    // restorePurchase is called at once.
                    if (dlg.rootView != null) {
                        dlg.rootView.postDelayed(new DelayedRunnable(dlg, 0), 2000L);
                    } else {
                        dlg.restorePurchase();
                    }
                } else {
                    UnlockDialogCn.dismissLoading(dlg);
                    AppMessages.showFailure(dlg.rootView, "支付失败: " + resultStatus);
                }
                return;
            }
            case 4: {
                LockManager self = (LockManager) target;
                // The removed key is the prefix plus the effect type, so type "x" clears
                // "ad_unlock_expire_time_x", and refreshState then recomputes that effect.
                String effectType = (String) arg;
                ((MMKV) self.mmkv).removeValueForKey("ad_unlock_expire_time_" + effectType);
                self.refreshState(effectType);
                return;
            }
            // Kinds 5 to 13 forwarded to EasyHttp, FragmentStrictMode and WorkManager internals;
            // no project code selects them, so they were cut.
            case 14: {
                ColorMultiTypeAdapter self = (ColorMultiTypeAdapter) target;
                RecyclerView parent = (RecyclerView) arg;
                int parentWidth = parent.getWidth();
                int spacing = self.context.getResources().getDimensionPixelSize(R.dimen.border_gap) * 2;
                // Each column gets the parent width minus twice border_gap per column, split with
                // integer division: width 1080, 3 columns and a 6 px gap give (1080 - 36) / 3 =
                // 348.
                self.itemWidth = (parentWidth - (self.spanCount * spacing)) / self.spanCount;
                self.notifyDataSetChanged();
                return;
            }
            case 15: {
                ColorVPAdapter self = (ColorVPAdapter) target;
                ColorPagerViewHolder holder = (ColorPagerViewHolder) arg;
                // Brings the holder's list to the adapter's selected index.
                holder.recyclerView.scrollToPosition(self.selectedIndex);
                return;
            }
            case 16: {
                Bitmap bitmap = (Bitmap) arg;
                Gen3DWallpaperRender self = (Gen3DWallpaperRender) target;
                Bitmap mask = null;
                try {
                    // Without a depth estimator no layers are built, and only the source bitmap is
                    // released.
                    if (self.depthEstimator != null) {
                        // Order matters: prepare the bitmap, derive a foreground mask and free the
                        // prepared copy, give the mask to the estimator, resize it, then split the
                        // source into layers with it.
                        Bitmap processed = self.prepareBitmap(bitmap);
                        mask = Gen3DWallpaperRender.generateForegroundMask(processed);
                        Gen3DWallpaperRender.recycleBitmap(processed);
                        self.depthEstimator.setMask(mask);
                        self.depthEstimator.prepareMask(mask);
                        mask = Gen3DWallpaperRender.resizeBitmap(mask);
                        LayerData[] layers = self.segmentLayers(bitmap, mask);
                        // A null layer array ends the job with no depth pass.
                        if (layers == null) {
                            Gen3DWallpaperRender.recycleBitmap(bitmap);
                            return;
                        }
                        self.depthEstimator.setLayers(layers);
                        float[] depthData = BitmapTools.computeDepth(mask, self.segmenter != null ? new AttribBinder(self, 4) : null);
                        // With a photo renderer and a surface, layers and depth go to the GL
                        // thread as BackgroundTask2 kind 12; otherwise the layer bitmaps are
                        // recycled here.
                        if (self.photoRenderer != null && self.wallpaperRender.mSurface != null) {
                            GLSurfaceView surface = self.wallpaperRender.mSurface;
                            final LayerData[] fLayers = layers;
                            final float[] fDepth = depthData;
                            surface.queueEvent(new BackgroundTask2(self, fDepth, fLayers, 12));
                            return;
                        }
                        for (LayerData data : layers) {
                            if (data != null) Gen3DWallpaperRender.recycleBitmap((Bitmap) data.bitmap);
                        }
                        return;
                    }
                    Gen3DWallpaperRender.recycleBitmap(bitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Gen3DWallpaperRender.recycleBitmap(bitmap);
                    Gen3DWallpaperRender.recycleBitmap(mask);
                }
                return;
            }
            case 17: {
                Bitmap bitmap = (Bitmap) arg;
                Gen3dRender self = (Gen3dRender) target;
                Bitmap mask = null;
                try {
                    // Same pipeline as kind 16 for Gen3dRender, using sharpen, segmentForeground,
                    // enhanceBitmap and buildLayers, with BackgroundTask2 kind 13 receiving layers
                    // before depth.
                    if (self.maskProcessor != null) {
                        Bitmap processed = self.sharpen(bitmap);
                        mask = Gen3dRender.segmentForeground(processed);
                        Gen3dRender.recycleBitmap(processed);
                        self.maskProcessor.setMask(mask);
                        self.maskProcessor.prepareMask(mask);
                        mask = Gen3dRender.enhanceBitmap(mask);
                        LayerData[] layers = self.buildLayers(bitmap, mask);
                        if (layers == null) {
                            Gen3dRender.recycleBitmap(bitmap);
                            return;
                        }
                        self.maskProcessor.setLayers(layers);
                        float[] depthData = BitmapTools.computeDepth(mask, self.depthEstimator != null ? new AttribBinder(self, 5) : null);
                        if (self.scene != null && self.render.mSurface != null) {
                            GLSurfaceView surface = self.render.mSurface;
                            final LayerData[] fLayers = layers;
                            final float[] fDepth = depthData;
                            surface.queueEvent(new BackgroundTask2(self, fLayers, fDepth, 13));
                            return;
                        }
                        for (LayerData data : layers) {
                            if (data != null) Gen3dRender.recycleBitmap((Bitmap) data.bitmap);
                        }
                        return;
                    }
                    Gen3dRender.recycleBitmap(bitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Gen3dRender.recycleBitmap(bitmap);
                    Gen3dRender.recycleBitmap(mask);
                }
                return;
            }
            // Reached by every kind not listed above: the dialog is dismissed before the error
            // message is shown on the host activity.
            default: {
                GenEffectBaseFragment self = (GenEffectBaseFragment) target;
                EffectDialog2 dlg = (EffectDialog2) arg;
                dlg.dismiss();
                AppMessages.showError(self.getHostActivity(), "Failed to process images");
            }
        }
    }
}
