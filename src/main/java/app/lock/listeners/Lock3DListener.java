/*
 * Receives results routed back to the 3D lock fragment from status checks, pickers and the option
 * menu, implementing one callback interface for each source. The mode chosen at construction is
 * read only by onFailure, where it picks the error text. onSuccess checks the model pack state. It
 * either finishes setup, or queries the pack states again with a mode 0 instance attached for
 * failures. Picture choices move their file work onto one background thread, while colour and
 * sound choices update the bean directly.
 */
package app.lock.listeners;

import app.modelpack.SuccessListener;
import app.modelpack.TaskExecutors;
import android.os.Handler;

import app.analytics.AnalyticsTask;
import app.lock.effect.Gen3DWallpaperRender;
import app.model.WallpaperItem;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.databinding.FragmentLockGen3dBinding;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.dialog.ItemSelectCallback;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import messages.AppMessages;

import app.modelpack.ModelLoadTask;
import app.modelpack.ResultHandler;
import app.modelpack.ResultListener;

import app.modelpack.ModelManager;
import app.modelpack.PackStates;

import options.DockOptionListener;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Lock3DListener implements ResultListener, DockOptionListener, SuccessListener, ItemSelectCallback, ColorSelectListener {

    /**
     * A single static thread serves every instance and runs picture copies one at a time in pick
     * order, so two quick picks never copy into the shared edit paths at once.
     */
    private static final Executor PIC_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Only onFailure reads this: 0 reports a failed request, and any other value reports a failed
     * status check.
     */
    private final int mode;
    private final LockGen3DFragment fragment;



    public Lock3DListener(LockGen3DFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;


    }

    @Override
    public void onFailure(Exception e) {
        switch (mode){
            case 0:
                // resetLoading runs before the isAdded check, so it happens even when the fragment
                // is detached and no message can be shown.
                fragment.resetLoading();
                if (fragment.isAdded()) {
                    FragmentLockGen3dBinding binding = fragment.binding;
                    if (binding != null) AppMessages.showError(binding.rootView, "Request failed");
                }

                break;
            default:
                fragment.resetLoading();
                if (fragment.isAdded()) {
                    FragmentLockGen3dBinding binding = fragment.binding;
                    if (binding != null) AppMessages.showError(binding.rootView, "Check status failed");
                }
                break;

        }

    }

    @Override
    public void onSuccess(Object data) {
        // data is cast to PackStates and looked up under the name modelpack. A missing entry gives
        // null, which leads to the re-query branch.
        PackStates result = (PackStates) data;
        AssetPackState state = (AssetPackState) result.states.get("modelpack");
        if (state != null && state.status() == AssetPackStatus.COMPLETED) {

            // 校验通过
            fragment.ensureModels();

            // 清除loading
            fragment.resetLoading();
            // Once the pack is complete, the download listener is unregistered and the field
            // cleared, so the next download click registers a fresh one.
            if (fragment.modelCallback != null) {
                ((ModelManager) fragment.modelManager).unregisterListener(fragment.modelCallback);
                fragment.modelCallback = null;
            }
        } else {
            // 未完成，重新查询模型包状态
            ModelLoadTask task = ((ModelManager) fragment.modelManager).getPackStates(Collections.singletonList("modelpack"));
            // A mode 0 instance is attached, so a failure of this query shows the "Request failed"
            // error.
            ResultHandler handler = new ResultHandler((Executor) TaskExecutors.MAIN, (ResultListener) new Lock3DListener(fragment, 0));
            ((ModelLoadTask) task).listenerQueue.add(handler);
            ((ModelLoadTask) task).start();
        }
    }

    @Override
    public void onItemSelected(WallpaperItem item, int which, int selectedIndex) {

        RxBus.getInstance().send(18, "3D reconstruction in progress");
        // A timer left from an earlier pick is removed before a new one is posted, so only the
        // latest pick's timer runs, 3000 ms after the selection.
        AnalyticsTask analyticsTask = fragment.progressTimer;

        Handler handler = fragment.handler2;
        if(analyticsTask != null) handler.removeCallbacks(analyticsTask);

        fragment.progressTimer = new AnalyticsTask(1);
        handler.postDelayed(fragment.progressTimer, 3000);
        // LocalPicTask mode 0 does the copy here and posts its own UI step back.
        PIC_EXECUTOR.execute(new LocalPicTask(fragment, item,0));

    }

    @Override
    public void onOptionSelected(int which) {
        // LockGen3DBean.getSound turns the chosen option index into the stored sound value.
        fragment.bean.clockSound = LockGen3DBean.getSound(which);

        WallpaperRenderer renders = fragment.getHostActivity().wallpaperRenderer;
        if (renders != null) {
            EffectController2 controller = renders.engine;
            if (controller != null) {
                LockGen3DBean bean = fragment.bean;
                // Only a Gen3DWallpaperRender effect takes the new sound live; the bean is saved
                // below either way.
                if (controller.lockEffect instanceof Gen3DWallpaperRender gen3DRender) {
                    gen3DRender.updateClockSound(bean);
                }
            }
        }

        LockGen3DBean.set(fragment.bean);
        // While initialized is true, the preview notification is skipped. The flag is cleared
        // right after, so each later selection notifies the service until the fragment sets the
        // flag again.
        if(!fragment.initialized){
            // 音效预览
            TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
        }

        fragment.initialized = false;
    }

    @Override
    public void onColorSelected(ColorBean color, String type, int which, int brightness) {
        fragment.binding.colorPicker.setColor(color.color);
        fragment.bean.clockColorType = type;
        fragment.bean.clockColorIndex = which;
        fragment.bean.clockColorBrightness = brightness;
        fragment.bean.clockColor = color.color;

        // Unlike the sound setter, saving and notifying happen only when an engine exists. Without
        // one, the new colour stays on the swatch and in the in-memory bean.
        if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
            fragment.getHostActivity().wallpaperRenderer.engine.applyLockGen3D(fragment.bean);
            LockGen3DBean.set(fragment.bean);
            TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
        }
    }
}
