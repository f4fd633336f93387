/*
 * Acts as one shared callback object for rendering, dialogs, downloads, model status and image
 * transitions. The kind picks which branch of a multi-branch method runs, and target holds the
 * object that branch works on. Render completions push settings to the wallpaper service or the GL
 * thread and then release the waiting RenderThread. Download callbacks drive an online preview,
 * and dialog callbacks report errors on the UnlockDialogCn, AccountDialog or generated-effect
 * panel views. Kind 6 instances instead carry a TaskMap that post and putRunnable fill under its
 * lock.
 */
package app.belteza.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ActionRunnable;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.ScreenshotActivity;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.selvivex.belteza.activity.helper.EffectPreview;
import com.selvivex.belteza.activity.helper.EffectRunnable;
import com.selvivex.belteza.activity.helper.GenEffectPanel;
import com.selvivex.belteza.activity.helper.OwnerRunnable;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.dialog.DialogCallback;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.fragment.dock.DockSettingFragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnDownloadListener;

import app.modelpack.ModelManager;
import app.modelpack.StatusMapper;
import app.task.TaskMap;
import app.core.TaskHolder;
import app.effect.ui.MondrianProcessTask;
import app.vector.Vector3;
import messages.AppMessages;
import app.queue.EffectQueue;
import app.image.render.RenderListener;
import app.image.render.RenderThread;
import app.wallpaper.effects.WallpaperRenderer;
import app.logging.FileOps;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;


/**
 * One object serves many listener interfaces. The constructor sets target, and each method casts
 * target to the type it needs. Calling a method on an instance built for another purpose throws
 * ClassCastException.
 * <ul>
 * <li>0, 1, 9 and others: render listener (dock preview, dock setting, screenshot, dock icons);</li>
 * <li>2: message-dialog answer of the Mondrian reset;</li>
 * <li>6: the GL thread's task map (post, putRunnable);</li>
 * <li>7: progress target of a MultiPassEffect; 16: a frustum plane (Vector3);</li>
 * <li>12: download listener of an online preview;</li>
 * <li>14: WeChat login failure of AccountDialog; 15: reward-ad callbacks of UnlockDialogCn;</li>
 * <li>19: model-pack status mapper; 28: Glide bitmap transition factory.</li>
 * </ul>
 * The other roles of the merged original (Umeng/APM data supplier, Alipay auth, zip4j ZipCrypto
 * decrypter, Glide image-header reader, Play Tasks listeners, Umeng JSON and file-lock helpers)
 * were other libraries' internals and are cut.
 */
public final class TaggedCallback implements RenderListener, DialogCallback, OnDownloadListener, StatusMapper, TransitionFactory {

    /**
     * Fixed at construction and read only by onRendered and onError; every other method relies on
     * the type of target alone.
     */
    public final int kind;
    public Object target;

    /**
     * target stays null here, and also in the boolean-only constructor below, which fixes kind at
     * 4.
     */
    public TaggedCallback(int kind, boolean z) {
        this.kind = kind;
    }

    public TaggedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public TaggedCallback(boolean z) {
        kind = 4;
    }

    /**
     * Kind 6 starts with the TaskMap used by post and putRunnable (the GL thread's task queue);
     * other kinds start with a plain object. (Kinds 5, 22 and the JSON default of the merged
     * original served cut library roles.)
     */
    public TaggedCallback(int i) {
        this.kind = i;
        target = i == 6 ? new TaskMap() : new Object();
    }

    /**
     * A weak reference lets the dialog be collected while an ad callback is still pending.
     * onUnknownError and showError then find null and do nothing.
     */
    public TaggedCallback(UnlockDialogCn unlockDialogCn) {
        kind = 15;
        target = new WeakReference<>(unlockDialogCn);
    }

    @Override
    public int mapStatus(int i, String str) {
        // Rechecks a status against the asset storage. Status 4 with no asset found returns 8, and
        // any status other than 4 with the asset found returns 4; otherwise the input is returned.
        // An IOException in the first lookup counts as not found, and one in the second leaves the
        // status unchanged.
        ModelManager.AssetStorage storage = ((ModelManager) target).storage;
        int found;
        try {
            if (storage.locate(str) != null) {
                found = 1;
            } else {
                found = 0;
            }
        } catch (IOException e) {
            found = 0;
        }
        if (found == 0 && i == 4) {
            i = 8;
        } else {
            try {
                if (storage.locate(str) != null && i != 4) {
                    i = 4;
                }
            } catch (IOException e) {
            }
        }
        return i;
    }

    /**
     * Queues under key 1, behind any task already there; putRunnable replaces the task under the
     * caller's key. Both lock the map, so concurrent calls do not interleave.
     */
    public void post(Runnable runnable) {
        synchronized (((TaskMap) this.target)) {
            ((TaskMap) this.target).append(1, runnable);
        }
    }

    @Override
    public void onRendered() {
        switch (this.kind) {
            case 0:
                BaseDockFragment baseDockFragment = (BaseDockFragment) this.target;
                // The new dock shadow (slot 0) is pushed to the live wallpaper on the UI thread and
                // to the preview engine on its GL thread, as the dock-icon branch below does.
                baseDockFragment.requireActivity().runOnUiThread(() -> TWPWallpaperServicesR.applySetting(0));
                TWPBaseRender tWPBaseRender = baseDockFragment.effectHolder;
                if (tWPBaseRender != null && tWPBaseRender.mSurface != null) {
                    tWPBaseRender.mSurface.queueEvent(() -> {
                        if (tWPBaseRender instanceof WallpaperRenderer && ((WallpaperRenderer) tWPBaseRender).engine != null) {
                            ((WallpaperRenderer) tWPBaseRender).engine.updateDockShadow();
                        }
                    });
                    baseDockFragment.effectHolder.requestRender();
                }
                // The pending RenderThread is finished last, after the live wallpaper and preview
                // have been sent the update. onError finishes it too, so the thread is released on
                // both outcomes.
                RenderThread renderThread = baseDockFragment.pendingTask;
                if (renderThread != null) {
                    renderThread.finish();
                    return;
                }
                return;
            case 1:
                DockSettingFragment dockSettingFragment = (DockSettingFragment) this.target;
                // The fragment's position is the setting slot passed to the wallpaper service.
                // Unlike kind 0, this call is made directly rather than through runOnUiThread.
                int i = dockSettingFragment.position;
                TWPWallpaperServicesR.applySetting(i);
                RenderThread renderThread2 = dockSettingFragment.disposable;
                if (renderThread2 != null) {
                    renderThread2.finish();
                    return;
                }
                return;
            case 9:
                ((ScreenshotActivity) this.target).runOnUiThread(new ActionRunnable(this, 0));
                return;
            default:
                // Any other kind treats target as an EffectController2.
                EffectController2 effectController2 = (EffectController2) this.target;
                EffectActivity effectActivity = effectController2.activity;
                // The UI update is posted only while the activity is alive, but the GL event,
                // render request and RenderThread release below run regardless.
                if (effectActivity != null && !effectActivity.isFinishing() && !effectActivity.isDestroyed()) {
                    effectActivity.runOnUiThread(new EffectRunnable(effectActivity, 0));
                }
                TWPBaseRender tWPBaseRender2 = effectController2.renderer;
                // As in kind 0, the GL work is queued only when the renderer and its surface both
                // exist.
                if (tWPBaseRender2 != null && tWPBaseRender2.mSurface != null) {
                    tWPBaseRender2.mSurface.queueEvent(new OwnerRunnable(this, 0));
                    effectController2.renderer.requestRender();
                }
                RenderThread renderThread3 = effectController2.dockCallback;
                if (renderThread3 != null) {
                    renderThread3.finish();
                    return;
                }
                return;
        }
    }

    public void onClosed() {
    }

    public void onUnknownError(String str) {
        // Reports an unknown error. Nothing is shown when the dialog has been collected or has no
        // root view yet.
        UnlockDialogCn unlockDialogCn = (UnlockDialogCn) ((WeakReference) this.target).get();
        if (unlockDialogCn != null) {
            View view = unlockDialogCn.rootView;
            if (view != null) {
                AppMessages.showMessage(view, App.context.getString(R.string.txt_error_message_unknown));
            }
        }
    }

    @Override
    public void onConfirm() {
        // The loading dialog is shown on the calling thread. The processing then runs on a new
        // thread that is given this callback and the dialog.
        EffectDialog2 loadingDialog = ((GenEffectMondrianFragment) this.target).getHostActivity().showLoading("Processing Images");
        new Thread(new MondrianProcessTask(this, loadingDialog, 0)).start();
    }

    public void putRunnable(int i, Runnable runnable) {
        synchronized (((TaskMap) this.target)) {
            ((TaskMap) this.target).put(i, runnable);
        }
    }

    @Override
    public Transition build(DataSource dataSource, boolean isFirstResource) {
        // Kind 28: the bitmap is shown through the cross-fade transition of the EffectQueue.
        return new TaskHolder(11, this, ((EffectQueue) this.target).obtain(dataSource, isFirstResource));
    }

    @Override
    public void onError() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 only release their RenderThread on error; no setting is applied.
                BaseDockFragment baseDockFragment = (BaseDockFragment) this.target;
                RenderThread renderThread = baseDockFragment.pendingTask;
                if (renderThread != null) {
                    renderThread.finish();
                    return;
                }
                return;
            case 1:
                RenderThread renderThread2 = ((DockSettingFragment) this.target).disposable;
                if (renderThread2 != null) {
                    renderThread2.finish();
                    return;
                }
                return;
            case 9:
                ((ScreenshotActivity) this.target).runOnUiThread(new ActionRunnable(this, 1));
                return;
            default:
                EffectController2 effectController2 = (EffectController2) this.target;
                // The RenderThread is finished before the activity check, so it is released even
                // when the activity is finishing or destroyed. In that case only the UI-thread
                // error handling is skipped.
                RenderThread renderThread3 = effectController2.dockCallback;
                if (renderThread3 != null) {
                    renderThread3.finish();
                }
                Activity activity = effectController2.activity;
                if (activity != null && !activity.isFinishing() && !effectController2.activity.isDestroyed()) {
                    effectController2.activity.runOnUiThread(new OwnerRunnable(this, 1));
                    return;
                }
                return;
        }
    }

    public void normalize() {
        Vector3 vector3 = (Vector3) this.target;
        // Multiplies each component by the reciprocal of length(). For example, a length of 5
        // gives a factor of 0.2, so x = 3 becomes 0.6. A length of 0 gives an infinite factor.
        double d2 = 1.0 / vector3.length();
        vector3.x *= d2;
        vector3.y *= d2;
        vector3.z *= d2;
    }

    public void showError(String str) {
        // Same lookup as onUnknownError, but shows the purchase-failed text.
        UnlockDialogCn unlockDialogCn = (UnlockDialogCn) ((WeakReference) this.target).get();
        if (unlockDialogCn != null) {
            View view = unlockDialogCn.rootView;
            if (view != null) {
                AppMessages.showMessage(view, App.context.getString(R.string.txt_error_message_purchase_failed));
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDownloadByteChange(File file, long downloadDoneByte, long downloadTotalByte) {
        // EasyUtils turns the done and total byte counts into the value set on the preview sheet's
        // progress bar.
        int progressProgress = EasyUtils.getProgressProgress(downloadDoneByte, downloadTotalByte);
        ((EffectPreview) this.target).binding.onlinePicViewSheet.progressBar.setProgress(progressProgress);
    }

    @Override
    public void onDownloadFail(File file, Exception e) {
        EffectPreview effectPreview = (EffectPreview) this.target;
        AppMessages.showTip(effectPreview.binding.rootView, App.instance.getResources().getString(R.string.err_preview), -1);
        // The file is deleted after the tip, so a failed download leaves no file at that path.
        FileOps.deleteFile(file.getAbsolutePath());
    }

    @Override
    public void onDownloadProgressChange(File file, int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {
        EffectPreview effectPreview = (EffectPreview) this.target;
        // The file is stored on the preview before loading, so the preview keeps a handle to what
        // it shows.
        effectPreview.file = file;
        effectPreview.loadPreview(file);
    }

    public void complete(int i, String str, boolean z) {
        GenEffectPanel genEffectPanel = (GenEffectPanel) this.target;
        EffectActivity effectActivity = genEffectPanel.activity;
        // When the activity is gone, the progress dialog is only dismissed; no follow-up runnable
        // or message runs.
        if (effectActivity == null || effectActivity.isFinishing() || genEffectPanel.activity.isDestroyed()) {
            EffectDialog2 effectDialog2 = genEffectPanel.progressDialog;
            if (effectDialog2 != null) {
                effectDialog2.dismiss();
                return;
            }
            return;
        }
        // Status 1 also posts EffectRunnable tag 4 to the UI thread; any other status skips it.
        if (i == 1) {
            genEffectPanel.activity.runOnUiThread(new EffectRunnable(genEffectPanel.activity, 4));
        }
        EffectDialog2 effectDialog22 = genEffectPanel.progressDialog;
        if (effectDialog22 != null) {
            effectDialog22.dismiss();
        }
        // An empty or null message shows nothing; otherwise z picks a notice over a plain message.
        if (!TextUtils.isEmpty(str)) {
            if (z) {
                AppMessages.showNotice(genEffectPanel.binding.rootView, str);
            } else {
                AppMessages.showMessage(genEffectPanel.binding.rootView, str);
            }
        }
    }

    public void onWeChatLoginFailed(String str) {
        // The reason is appended to the message text, and then event 12 is sent on the RxBus.
        AppMessages.showMessage(((AccountDialog) this.target).rootView, "WeChat Login Failed: " + str);
        RxBus.getInstance().send(12);
    }

    public void setColor(double d, double d2, double d3, double d4) {
        // Sets x, y and z of the Vector3 target, the same object that normalize rescales in place.
        Vector3 vector3 = (Vector3) this.target;
        vector3.x = d;
        vector3.y = d2;
        vector3.z = d3;
    }
}
