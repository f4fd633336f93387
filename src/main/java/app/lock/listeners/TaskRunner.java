package app.lock.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.view.View;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayResultActivity;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.manager.LockManager;
import com.bytedance.sdk.component.utils.sg;
import com.tencent.mmkv.MMKV;

import analytics.AnalyticsAgent;
import analytics.AnalyticsCache;
import analytics.AnalyticsSender;
import apm.ApmContext;
import apm.DebugLog;
import app.config.ConfigLoader;
import app.core.TaskHolder;
import debounce.DebounceState;
import dispatch.Dispatcher;
import app.dock2.EffectFactory;
import app.helper.AppHelper;
import app.imagecache.GlResourceCache;
import lifecycle.AppStateMonitor;
import lifecycle.BackgroundListener;
import app.belteza.listeners.TaggedCallback;
import app.effect.mondrian.MondrianEffect;
import app.effect.mondrian.MondrianProgram;
import app.effect2.SolviNorRenderer;
import receiver.ResultReceiver;
import registry.ListenerRegistry;
import resource.ResourceReference;
import result.PendingResult;
import result.ResultCallback;
import tasks.CompletionListener;
import tasks.CompletionTask;
import tasks.TaskListener;
import util.Triple;
import app.ui3.WebContainer;

import java.lang.ref.ReferenceQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several unrelated actions on the UI or worker side. `kind` selects the action and
 * fixes how `target` is cast, so the two must always be passed as a matching pair.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The listener argument is not stored. Kind 14 later reads the listener back out of the task's
     * holder instead.
     */
    public TaskRunner(CompletionTask task, CompletionListener listener) {
        this.kind = 14;
        this.target = task;
    }

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts `target` without checking it, so a mismatched `kind` fails with a
        // ClassCastException at run time, not at construction.
        switch (this.kind) {
            case 0:
                LockGen3DFragment fragment = (LockGen3DFragment) this.target;
                fragment.updateModelViews();
                fragment.resetLoading();
                return;
            case 1:
                LockGen3DWindowFragment windowFragment = (LockGen3DWindowFragment) this.target;
                windowFragment.refreshModelViews();
                windowFragment.hideLoading();
                return;
            case 2:
                JSONObject jsonObject = (JSONObject) this.target;
                // The JSONException is only logged, and the upload below still runs without the
                // "upload_scene" field.
                ApmContext.current.prepare();
                try {
                    jsonObject.put("upload_scene", "direct");
                } catch (JSONException e) {
                    sg.k(e);
                }
                DebugLog.upload("https://apmplus.volces.com/apm/collect/crash", jsonObject.toString(), true);
                return;
            case 3:
                ((DebounceState) this.target).pending = false;
                return;
            case 4:
                ((H5PayActivity) this.target).finish();
                return;
            case 5:
                SolviNorRenderer renderer = (SolviNorRenderer) this.target;
                // Reposts itself about every 16 ms, roughly once per 60 fps frame, for as long as
                // `animating` stays true. Clearing the flag ends the loop on the next tick.
                if (renderer.animating) {
                    renderer.textureView.requestRender();
                    renderer.handler.postDelayed(this, 16L);
                    return;
                }
                return;
            case 6:
                ((WebContainer) this.target).activity.finish();
                return;
            case 7:
                ((View) this.target).setEnabled(true);
                return;
            case 8:
                // Triple layout: `first` is the texture key, `second` is the program receiving
                // "uMainTex", and `third` is the effect used to load the texture.
                Triple triple = (Triple) this.target;
                ((MondrianProgram) triple.second).setTexture("uMainTex", GlResourceCache.INSTANCE.getOrLoadTexture((MondrianEffect) triple.third, (String) triple.first));
                return;
            case 9:
                Activity mainActivity = (MainActivity) this.target;
                // The effect screen is launched before this activity finishes, so the task always
                // has a visible activity during the switch.
                EffectActivity.launch(mainActivity, "", null);
                mainActivity.finish();
                return;
            case 10:
                EffectController effectController = (EffectController) this.target;
                effectController.adapter.notifyDataSetChanged();
                effectController.refreshViews();
                return;
            case 11:
                com.bumptech.glide.o_2 glideManager = (com.bumptech.glide.o_2) this.target;
                glideManager.c.e(glideManager);
                return;
            case 12:
                // Priority 10 is Android's background thread priority. It is set on the current
                // thread before the wrapped runnable runs, and it stays set after that.
                Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 13:
                LockManager lockManager = (LockManager) this.target;
                lockManager.getClass();
                // Blocks on the reference queue and cleans up each reference as it is enqueued.
                // This loop has no exit path.
                while (true) {
                    try {
                        lockManager.cleanupReference((ResourceReference) ((ReferenceQueue) lockManager.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 14:
                // The task lock is taken first, then the registry lock. Other code that takes both
                // should nest them in the same order.
                synchronized (((CompletionTask) this.target).lock) {
                    TaskHolder taskHolder = (TaskHolder) ((CompletionTask) this.target).holder;
                    ListenerRegistry registry = (ListenerRegistry) taskHolder.secondary;
                    TaskListener listener = (TaskListener) taskHolder.primary;
                    synchronized (registry.lock) {
                        registry.listeners.remove(listener);
                    }
                }
                return;
            case 15:
                ((PayResultActivity) this.target).finish();
                return;
            case 16:
                try {
                    TaskHolder.uploadLogs((TaskHolder) this.target);
                    return;
                } catch (Exception e) {
                    EffectFactory.logThrowable(e);
                    return;
                }
            case 17:
                PendingResult pendingResult = (PendingResult) this.target;
                // The flag stays true only while the callback runs, so code reached from onResult
                // can tell it is inside a dispatch. With no callback, the flag is just set and
                // then cleared.
                pendingResult.dispatching = true;
                ResultCallback callback = pendingResult.callback;
                if (callback != null) {
                    boolean success = pendingResult.success;
                    ((ResultReceiver) ((TaggedCallback) callback).target).onResult(pendingResult, success);
                }
                pendingResult.dispatching = false;
                return;
            case 18:
                AppStateMonitor monitor = (AppStateMonitor) this.target;
                // Background is reported only when the app was in the foreground and is now
                // paused. The flag is cleared first, so a repeated post does not report twice.
                if (monitor.foreground && monitor.paused) {
                    monitor.foreground = false;
                    AppHelper.logInfo("MobclickRT", "--->>> went background.");
                    for (int i = 0; i < monitor.listeners.size(); i++) {
                        ((AnalyticsAgent) ((BackgroundListener) monitor.listeners.get(i))).getClass();
                        AppHelper.logInfo("MobclickRT", "--->>> onIntoBackground triggered.");
                        boolean loaded;
                        synchronized (ConfigLoader.lock) {
                            loaded = ConfigLoader.loaded;
                        }
                        // Nothing is sent until the config has loaded. The lock is held just long
                        // enough to read the flag.
                        if (loaded) {
                            if (ConfigLoader.isEnabled("header_ekv_send_on_exit")) {
                                // Skips the send if message 8210 is already queued, which avoids
                                // duplicate uploads. The cache is flushed first so the send
                                // includes the latest events.
                                if (!Dispatcher.hasPending(8210)) {
                                    AppHelper.logInfo("MobclickRT", "--->>> 退出时发送策略 被触发！");
                                    Context context = AnalyticsAgent.appContext;
                                    AnalyticsCache.flush(context);
                                    Dispatcher.send(context, 8210, AnalyticsSender.handler, null);
                                }
                            } else {
                                AppHelper.logInfo("MobclickRT", "--->>> 退出发送策略: 云控控制字关闭。功能不生效");
                            }
                        }
                    }
                    return;
                }
                AppHelper.logInfo("MobclickRT", "--->>> still foreground.");
                return;
            default:
                // A once-per-second countdown that stops when the fragment is detached or has no
                // context. Example: 125000 ms remaining formats as "02:05". At zero, the lock
                // state is updated once and no further tick is posted.
                EffectBaseFragment effectBaseFragment = (EffectBaseFragment) this.target;
                if (effectBaseFragment.isAdded()) {
                    if (effectBaseFragment.getContext() == null) {
                        return;
                    }
                    LockManager manager = LockManager.getInstance();
                    String category = effectBaseFragment.categoryKey;
                    manager.getClass();
                    long remaining = Math.max(0L, ((MMKV) manager.mmkv).decodeLong("ad_unlock_expire_time_" + category) - System.currentTimeMillis());
                    if (remaining > 0) {
                        String.format("%02d:%02d", Long.valueOf(remaining / 60000L), Long.valueOf(remaining % 60000L / 1000L));
                        effectBaseFragment.handler.postDelayed(this, 1000L);
                        return;
                    } else {
                        effectBaseFragment.updateLockState(false);
                        return;
                    }
                }
                return;
        }
    }
}
