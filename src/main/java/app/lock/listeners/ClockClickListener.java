/*
 * Handles two kinds of click on the 3D lock fragment, chosen by the mode given at construction:
 * mode 0 turns the clock on or off, and any other mode starts fetching the model package. The
 * clock toggle flips a flag in the fragment's shared bean, saves the bean, pushes it to the live
 * engine when one exists, and notifies the wallpaper service. The download path sets the
 * fragment's loading flag so that later clicks only show a message. It then either downloads a zip
 * into the app's models folder with EasyHttp, or registers a ModelDownloadListener with the
 * fragment's ModelManager and starts a ModelLoadTask whose results go to Lock3DListener on the
 * main executor.
 */
package app.lock.listeners;

import app.modelpack.TaskExecutors;
import android.text.TextUtils;
import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;

import messages.AppMessages;

import app.belteza.listeners.TaggedCallback;
import app.ui2.ServiceHub;

import app.modelpack.ModelLoadTask;
import app.modelpack.ResultHandler;

import app.modelpack.ModelManager;
import app.modelpack.ModelManagerFactory;
import app.modelpack.ModelRequester;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class ClockClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 toggles the clock, and every other value downloads the
     * model package.
     */
    private final int mode;
    private final LockGen3DFragment fragment;

    public ClockClickListener(LockGen3DFragment fragment, int mode) {

        this.fragment= fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                // The toggle mirrors the new state: the bind string in white when the clock is
                // opened, and the unbind string in black when it is closed.
                if(fragment.bean.isClockOpen) {
                    fragment.bean.isClockOpen = false;
                    fragment.binding.clockToggle.setText(R.string.select_theme_unbind);
                    fragment.binding.clockToggle.setTextColor(App.context.getColor(R.color.text_black_1));
                }else {
                    fragment.bean.isClockOpen = true;
                    fragment.binding.clockToggle.setText(R.string.select_theme_bind);
                    fragment.binding.clockToggle.setTextColor(App.context.getColor(R.color.white));
                }
                    // This sits after both branches, so the saved bean matches whichever state the
                    // toggle now shows.
                    LockGen3DBean.set(fragment.bean);

                // Either the renderer or its engine may be null; the preview is updated only when
                // both exist, while saving and the service notification happen either way.
                if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                    fragment.getHostActivity().wallpaperRenderer.engine.applyLockGen3D(fragment.bean);
                }
                TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());

                break;
            default:

                // A second click while a download is under way only shows a message and returns.
                // The failure handlers in this package call fragment.resetLoading() when a request
                // fails.
                if (fragment.loading) {
                    AppMessages.showMessage(fragment.binding.rootView, "Downloading", -1);
                    return;
                }

                // The flag is set before any work starts, so even a click that arrives during the
                // setup below is refused.
                fragment.loading = true;
                fragment.binding.statusText.setText("Downloading..");


                String url = "https://models.example/models.zip";

                // An empty url selects the Play-delivered package instead of the direct zip
                // download.
                boolean b = TextUtils.isEmpty(url);
                if (!b) {
                    // 手动模型包下载
                    File dir = new File(App.context.getFilesDir(), "models");
                    // The folder is created first, because EasyHttp writes models.zip directly
                    // into it.
                    if (!dir.exists()) dir.mkdirs();

                    File downloadFile = new File(dir, "models.zip");

                    // The download is tied to the fragment and reports to a ServiceHub that is
                    // given the same models folder as the zip.
                    EasyHttp.download(fragment)
                            .method(HttpMethod.GET)
                            .url(url)
                            .file(downloadFile)
                            .listener(new ServiceHub(1, fragment, dir))
                            .start();
                } else {
                    // 使用 Play 分发下载
                    if (fragment.modelManager == null) {
                        // The manager is created once and kept on the fragment, where later clicks
                        // and Lock3DListener's status checks reuse it.
                        fragment.modelManager = ModelManagerFactory.getInstance(App.context);
                    }
                    // Any earlier listener is unregistered first, so a repeated request does not
                    // leave two listeners reporting to the same fragment.
                    if (fragment.modelCallback != null) {
                        ((ModelManager) fragment.modelManager).unregisterListener(fragment.modelCallback);
                    }
                    // 1. 显式创建回调对象 (Callback)
                    // 作用：接收模型状态变更（下载中、完成、失败）
                    fragment.modelCallback = new ModelDownloadListener(fragment,0);

                    // 2. 注册回调 (Register Callback)
                    ((ModelManager) fragment.modelManager).registerListener(fragment.modelCallback);

                    // 3. 构造下载任务并请求下载 (Request download task)
                    ModelLoadTask loadTask = ((ModelRequester) ((ModelManager) fragment.modelManager).requesterProvider.getRequester()).fetch(
                            Collections.singletonList("modelpack"),
                            new TaggedCallback((ModelManager) fragment.modelManager, 19),
                            ((ModelManager) fragment.modelManager).config.getExecutor());

                    // 4. 设置成功回调
                    loadTask.setCallback(TaskExecutors.MAIN, new Lock3DListener(fragment,2));

                    // 5. 添加失败回调
                    ResultHandler handler = new ResultHandler((Executor) TaskExecutors.MAIN, new Lock3DListener(fragment,3));
                    // The handler is added before start(), so it is in place by the time the task
                    // reports.
                    loadTask.listenerQueue.add(handler);

                    // 6. 启动任务
                    loadTask.start();

                }


                break;


        }

    }
}
