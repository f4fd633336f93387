package app.lock.listeners;

import android.text.TextUtils;
import android.view.View;

import app.belteza.listeners.TaggedCallback;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;

import download.DownloadListener;
import messages.AppMessages;
import modelpack.ModelManagerFactory;
import modelpack.ModelManagerImpl;
import modelpack.PackStatusService;
import tasks.FailureEntry;
import tasks.FailureListener;
import tasks.MainExecutor;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Mode 0 toggles the lock clock. Other modes start the model download.
 */
public final class LockActionClickListener implements View.OnClickListener {
    public final int mode;
    public final LockGen3DWindowFragment fragment;

    public LockActionClickListener(LockGen3DWindowFragment fragmentRestartPro, int i) {
        this.mode = i;
        this.fragment = fragmentRestartPro;
    }

    @Override
    public final void onClick(View view) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        switch(this.mode) {
            case 0:
                Lock3DWindowBean lock3DWindowBean = fragmentRestartPro.lockBean;
                if (lock3DWindowBean.isClockOpen) {
                    lock3DWindowBean.isClockOpen = false;
                    fragmentRestartPro.binding.clockSwitchText.setText(2131952079);
                    fragmentRestartPro.binding.clockSwitchText.setTextColor(App.instance.getColor(2131099717));
                } else {
                    lock3DWindowBean.isClockOpen = true;
                    fragmentRestartPro.binding.clockSwitchText.setText(2131951751);
                    fragmentRestartPro.binding.clockSwitchText.setTextColor(App.instance.getColor(2131099788));
                }
                // The toggle is saved and applied even without a renderer engine. Only the layer
                // reset needs the engine.
                Lock3DWindowBean.set(fragmentRestartPro.lockBean);
                if (!(fragmentRestartPro.getHostActivity().wallpaperRenderer == null || fragmentRestartPro.getHostActivity().wallpaperRenderer.engine == null)) {
                    fragmentRestartPro.getHostActivity().wallpaperRenderer.engine.resetLockLayer();
                }
                TWPWallpaperServicesR.applyWallpaper(fragmentRestartPro.getHostActivity());
                return;
            default:
                // The downloading flag is set before any work, so repeated taps only show a
                // message until something clears it.
                if (fragmentRestartPro.downloading) {
                    AppMessages.showMessage(fragmentRestartPro.binding.rootView, "Downloading", -1);
                } else {
                    fragmentRestartPro.downloading = true;
                    fragmentRestartPro.binding.downloadText.setText("Downloading..");
                    // The pack-manager branch runs only when the URL is empty. With the literal
                    // here, the direct HTTP download below is used.
                    if (TextUtils.isEmpty("https://cdn.example/models.zip")) {
                        if (fragmentRestartPro.modelManager == null) {
                            fragmentRestartPro.modelManager = ModelManagerFactory.create(App.instance);
                        }
                        // Any earlier state listener is unregistered before being replaced, so
                        // only one stays registered.
                        if (fragmentRestartPro.stateListener != null) {
                            ((ModelManagerImpl) fragmentRestartPro.modelManager).unregisterListener(fragmentRestartPro.stateListener);
                        }
                        fragmentRestartPro.stateListener = new PackStateListener(fragmentRestartPro, 1);
                        ModelManagerImpl manager = (ModelManagerImpl) fragmentRestartPro.modelManager;
                        manager.registerListener(fragmentRestartPro.stateListener);
                        List list = Collections.singletonList("modelpack");
                        TaskImpl task = ((PackStatusService) manager.serviceProvider.get()).getPackStates(list, new TaggedCallback(manager, 19), manager.settings.snapshot());
                        MainExecutor executor = TaskExecutors.MAIN;
                        // On success, mode 2 checks the pack state and fetches if needed. On
                        // failure, mode 3 reports "Check status failed".
                        task.addSuccessListener(executor, new Lock3DCallback(fragmentRestartPro, 2));
                        FailureEntry entry = new FailureEntry((Executor) executor, (FailureListener) new Lock3DCallback(fragmentRestartPro, 3));
                        task.listenerQueue.enqueue(entry);
                        task.flush();
                        return;
                    }
                    // The archive is saved as models.zip inside files/models, which is created
                    // when missing. DownloadListener receives that directory.
                    File file = new File(App.instance.getFilesDir(), "models");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    EasyHttp.download(fragmentRestartPro).method(HttpMethod.GET).url("https://cdn.example/models.zip").file(new File(file, "models.zip")).listener(new DownloadListener(1, fragmentRestartPro, file)).start();
                }
        }
    }
}
