/*
 * Bridges the 3D lock-screen fragment's dialogs and model-pack tasks back into that fragment. Each
 * instance holds the fragment and a mode number, and the same class serves as the picture-pick,
 * option, color, success and failure callback. A pick restarts a delayed analytics task and hands
 * the file copying to LockImageTask on a shared single background thread. Option and color choices
 * write into the fragment's bean, save it with Lock3DWindowBean.set and notify the wallpaper
 * service. A pack-state result either prepares the models once the pack is available or starts a
 * fetch whose failure comes back here as mode 1; only onFailure reads mode.
 */
package app.lock.listeners;

import app.modelpack.ModelLoadTask;
import app.modelpack.ResultHandler;
import app.analytics.AnalyticsTask;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.dialog.ItemSelectCallback;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.play.core.assetpacks.AssetPackState;

import app.lock.effect.Gen3dRender;
import messages.AppMessages;
import app.model.WallpaperItem;
import app.modelpack.ModelManager;
import app.modelpack.PackStates;
import options.DockOptionListener;
import app.wallpaper.effects.WallpaperRenderer;
import app.modelpack.FailureListener;
import app.modelpack.MainExecutor;
import app.modelpack.SuccessListener;
import app.modelpack.TaskExecutors;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Lock3DCallback implements
        DockOptionListener,
        FailureListener,
        SuccessListener,
        ItemSelectCallback,
        ColorSelectListener {

    /**
     * Static, so every instance and every fragment shares this one worker thread and its queue.
     */
    private static final Executor PIC_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Picks the failure message in onFailure: 1 means a failed fetch, and any other value means a
     * failed pack-state check. The other modes (2 to 5) only mark which caller built the instance.
     */
    public final int mode;
    public final LockGen3DWindowFragment fragment;

    public Lock3DCallback(LockGen3DWindowFragment asyncContext, int i) {
        this.mode = i;
        this.fragment = asyncContext;
    }

    @Override
    public final void onItemSelected(WallpaperItem item, int i, int i3) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        // Event 18 on the bus carries the progress text; LockImageTask sends the same event again
        // once the image reaches the engine.
        RxBus.getInstance().send(18, "3D reconstruction in progress");
        // Debounce: a pick made within 3000 ms of the previous one removes that pick's pending
        // analytics task, so after a burst of picks only the last pick's task runs.
        if (fragmentRestartPro.analyticsTask != null) {
            fragmentRestartPro.mainHandler.removeCallbacks(fragmentRestartPro.analyticsTask);
        }
        fragmentRestartPro.analyticsTask = new AnalyticsTask(2);
        fragmentRestartPro.mainHandler.postDelayed(fragmentRestartPro.analyticsTask, 3000L);
        // Copying files runs on one background thread, so picks are copied in order. LockImageTask
        // mode 0 copies, then posts mode 1 back to the UI thread.
        PIC_EXECUTOR.execute(new LockImageTask(fragmentRestartPro, item,0));
    }

    @Override
    public final void onOptionSelected(int i) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        // The option index is mapped to a sound by Lock3DWindowBean.getSound before the bean is
        // saved.
        fragmentRestartPro.bean.clockSound = Lock3DWindowBean.getSound(i);
        WallpaperRenderer renderer = fragmentRestartPro.getHostActivity().wallpaperRenderer;
        if (renderer != null && renderer.engine != null && (renderer.engine.lockEffect instanceof Gen3dRender)) {
            ((Gen3dRender) renderer.engine.lockEffect).getClass();
        }
        Lock3DWindowBean.set(fragmentRestartPro.bean);
        // ready works as a one-shot skip: when it is true, this call saves the bean but does not
        // notify the service. Clearing it makes every later selection notify.
        if (!fragmentRestartPro.ready) {
            TWPWallpaperServicesR.notifySettingsChanged(fragmentRestartPro.getHostActivity());
        }
        fragmentRestartPro.ready = false;
    }

    @Override
    public final void onColorSelected(ColorBean colorBean, String str, int i, int i3) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        // The button color changes at once, but the bean is saved and the service notified only
        // when a renderer with an engine exists; otherwise the new values stay in memory only.
        fragmentRestartPro.binding.colorButton.setColor(colorBean.color);
        fragmentRestartPro.bean.clockColorType = str;
        fragmentRestartPro.bean.clockColorIndex = i;
        fragmentRestartPro.bean.clockColorBrightness = i3;
        fragmentRestartPro.bean.clockColor = colorBean.color;
        WallpaperRenderer renderer = fragmentRestartPro.getHostActivity().wallpaperRenderer;
        if (renderer != null && renderer.engine != null) {
            renderer.engine.resetLockLayer();
            Lock3DWindowBean.set(fragmentRestartPro.bean);
            TWPWallpaperServicesR.notifySettingsChanged(fragmentRestartPro.getHostActivity());
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        LockGen3DWindowFragment lockFragment = fragment;
        // Both branches reset the download button first. They then show an error only if the
        // fragment is still attached and has a binding, because the message needs its root view.
        switch(this.mode) {
            case 1:
                lockFragment.resetDownloadButton();
                if (lockFragment.isAdded() && lockFragment.binding != null) {
                    AppMessages.showError(lockFragment.binding.rootView, "Request failed");
                    return;
                }
                return;
            default:
                lockFragment.resetDownloadButton();
                if (lockFragment.isAdded() && lockFragment.binding != null) {
                    AppMessages.showError(lockFragment.binding.rootView, "Check status failed");
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a PackStates. The pack is looked up under the key "modelpack", and a
        // missing entry counts as not available.
        PackStates status = (PackStates) obj;
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        AssetPackState packState = (AssetPackState) status.states.get("modelpack");
        // 4: the model pack is fully available
        if (packState != null && packState.status() == 4) {
            // Once the pack is available the download listener is no longer needed, so it is
            // unregistered and the field is cleared.
            fragmentRestartPro.prepareModels();
            fragmentRestartPro.resetDownloadButton();
            ModelDownloadListener listener = fragmentRestartPro.downloadListener;
            if (listener != null) {
                ((ModelManager) fragmentRestartPro.modelManager).unregisterListener(listener);
                fragmentRestartPro.downloadListener = null;
            }
            return;
        }
        // Otherwise a fetch for the same single pack is started. Only a failure handler, a new
        // mode-1 callback on the main executor, is attached; it is enqueued before flush, in the
        // same order LockActionClickListener uses.
        ModelManager manager = fragmentRestartPro.modelManager;
        List list = Collections.singletonList("modelpack");
        ModelLoadTask fetchTask = ((ModelManager) manager).fetch(list);
        Lock3DCallback callback = new Lock3DCallback(fragmentRestartPro, 1);
        ModelLoadTask task = (ModelLoadTask) fetchTask;
        MainExecutor executor = TaskExecutors.MAIN;
        ResultHandler entry = new ResultHandler((Executor) executor, (FailureListener) callback);
        task.listenerQueue.enqueue(entry);
        task.flush();
    }
}
