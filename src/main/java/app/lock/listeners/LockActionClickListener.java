/*
 * Handles two buttons of the 3D lock-screen fragment, chosen by mode: 0 toggles the clock on the
 * lock layer, and any other value starts a model download. The toggle flips bean.isClockOpen,
 * updates the button's text and color, saves the bean, resets the lock layer when an engine exists
 * and always notifies the wallpaper service. The download path first checks the fragment's loading
 * flag. It then either queries the model pack's state through the fragment's ModelManager, with
 * Lock3DCallback modes 2 and 3 taking success and failure, or downloads a zip over HTTP with a
 * TaskHolder listener.
 */
package app.lock.listeners;

import app.modelpack.ModelLoadTask;
import app.modelpack.ResultHandler;
import app.modelpack.ModelManager;
import android.text.TextUtils;
import android.view.View;

import app.belteza.listeners.TaggedCallback;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;

import app.core.TaskHolder;
import messages.AppMessages;
import app.modelpack.ModelManagerFactory;
import app.modelpack.PackStatusService;
import app.modelpack.FailureListener;
import app.modelpack.MainExecutor;
import app.modelpack.TaskExecutors;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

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
                Lock3DWindowBean lock3DWindowBean = fragmentRestartPro.bean;
                if (lock3DWindowBean.isClockOpen) {
                    lock3DWindowBean.isClockOpen = false;
                    fragmentRestartPro.binding.clockButton.setText(2131952079);
                    fragmentRestartPro.binding.clockButton.setTextColor(App.instance.getColor(2131099717));
                } else {
                    lock3DWindowBean.isClockOpen = true;
                    fragmentRestartPro.binding.clockButton.setText(2131951751);
                    fragmentRestartPro.binding.clockButton.setTextColor(App.instance.getColor(2131099788));
                }
                // The bean is saved whether or not an engine exists; only the layer reset depends
                // on the engine.
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                if (!(fragmentRestartPro.getHostActivity().wallpaperRenderer == null || fragmentRestartPro.getHostActivity().wallpaperRenderer.engine == null)) {
                    fragmentRestartPro.getHostActivity().wallpaperRenderer.engine.resetLockLayer();
                }
                TWPWallpaperServicesR.notifySettingsChanged(fragmentRestartPro.getHostActivity());
                return;
            default:
                // loading blocks a second start while a download is running; a repeated tap only
                // shows a message and changes nothing.
                if (fragmentRestartPro.loading) {
                    AppMessages.showMessage(fragmentRestartPro.binding.rootView, "Downloading", -1);
                } else {
                    fragmentRestartPro.loading = true;
                    fragmentRestartPro.binding.downloadButton.setText("Downloading..");
                    // With an empty URL, the model pack is used instead of the HTTP download.
                    if (TextUtils.isEmpty("https://cdn.example/models.zip")) {
                        if (fragmentRestartPro.modelManager == null) {
                            fragmentRestartPro.modelManager = ModelManagerFactory.getInstance(App.instance);
                        }
                        // Any earlier listener is unregistered before a new one is created, so
                        // repeated starts do not leave several of this fragment's listeners
                        // registered.
                        if (fragmentRestartPro.downloadListener != null) {
                            ((ModelManager) fragmentRestartPro.modelManager).unregisterListener(fragmentRestartPro.downloadListener);
                        }
                        fragmentRestartPro.downloadListener = new ModelDownloadListener(fragmentRestartPro, 1);
                        ModelManager manager = (ModelManager) fragmentRestartPro.modelManager;
                        manager.registerListener(fragmentRestartPro.downloadListener);
                        List list = Collections.singletonList("modelpack");
                        // The pack-state query goes through the manager's service with a snapshot
                        // of its settings. The success result goes to Lock3DCallback.onSuccess,
                        // which decides between preparing the models and starting a fetch.
                        ModelLoadTask task = ((PackStatusService) manager.serviceProvider.get()).getPackStates(list, new TaggedCallback(manager, 19), manager.settings.snapshot());
                        MainExecutor executor = TaskExecutors.MAIN;
                        task.addSuccessListener(executor, new Lock3DCallback(fragmentRestartPro, 2));
                        ResultHandler entry = new ResultHandler((Executor) executor, (FailureListener) new Lock3DCallback(fragmentRestartPro, 3));
                        task.listenerQueue.enqueue(entry);
                        task.flush();
                        return;
                    }
                    // The target directory is created if it is missing, and the zip is written as
                    // models.zip inside it; the same directory is passed to the TaskHolder
                    // listener.
                    File file = new File(App.instance.getFilesDir(), "models");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    EasyHttp.download(fragmentRestartPro).method(HttpMethod.GET).url("https://cdn.example/models.zip").file(new File(file, "models.zip")).listener(new TaskHolder(1, fragmentRestartPro, file)).start();
                }
        }
    }
}
