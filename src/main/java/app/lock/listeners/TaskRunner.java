/*
 * Runs one deferred action chosen by `kind`: refreshing lock fragments after a download, driving a
 * render loop, re-enabling a view, binding a texture, relaunching the effect screen, refreshing
 * effect settings, running a runnable at lowered priority, or counting down an ad unlock. Kind 5
 * and the default case post this same instance again on a handler. One object therefore keeps
 * looping until its stop condition holds.
 */
package app.lock.listeners;

import android.app.Activity;
import android.os.Process;
import android.view.View;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.selvivex.belteza.manager.LockManager;
import com.tencent.mmkv.MMKV;

import app.imagecache.GlResourceCache;
import app.effect.mondrian.MondrianEffect;
import app.effect.mondrian.MondrianProgram;
import app.effect2.SolviNorRenderer;
import util.Triple;



/**
 * Runs one of several unrelated actions on the UI or worker side. `kind` selects the action and
 * fixes how `target` is cast, so the two must always be passed as a matching pair. Kinds 2, 3, 4,
 * 6, 11 and 13 to 18 held only other libraries' internals (crash upload, Alipay pages, Glide, task
 * and analytics plumbing) that no code of the app selects, and are left out.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LockGen3DFragment fragment = (LockGen3DFragment) this.target;
                fragment.updateModelViews();
                fragment.resetLoading();
                return;
            case 1:
                LockGen3DWindowFragment windowFragment = (LockGen3DWindowFragment) this.target;
                windowFragment.updateButtonVisibility();
                windowFragment.resetDownloadButton();
                return;
            case 5:
                SolviNorRenderer renderer = (SolviNorRenderer) this.target;
                if (renderer.animating) {
                    renderer.textureView.requestRender();
                    // Posting `this` again every 16 ms keeps requesting frames at roughly 60 per
                    // second while `animating` stays true; clearing the flag ends the loop on the
                    // next tick.
                    renderer.handler.postDelayed(this, 16L);
                    return;
                }
                return;
            case 7:
                ((View) this.target).setEnabled(true);
                return;
            case 8:
                Triple triple = (Triple) this.target;
                ((MondrianProgram) triple.second).setTexture("uMainTex", GlResourceCache.INSTANCE.getOrLoadTexture((MondrianEffect) triple.third, (String) triple.first));
                return;
            case 9:
                Activity mainActivity = (MainActivity) this.target;
                EffectActivity.launch(mainActivity, "", null);
                // Finishing after the launch replaces the main screen instead of leaving it
                // beneath the effect screen.
                mainActivity.finish();
                return;
            case 10:
                EffectController effectController = (EffectController) this.target;
                effectController.localPicAdapter.notifyDataSetChanged();
                effectController.updateOnlineSettings();
                return;
            case 12:
                // Priority 10 is Android's THREAD_PRIORITY_BACKGROUND, so the wrapped runnable
                // runs below normal priority on the current thread.
                Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            default:
                EffectBaseFragment effectBaseFragment = (EffectBaseFragment) this.target;
                // The countdown continues only while the fragment is attached and has a context;
                // otherwise it stops without rescheduling.
                if (effectBaseFragment.isAdded()) {
                    if (effectBaseFragment.getContext() == null) {
                        return;
                    }
                    LockManager manager = LockManager.getInstance();
                    String category = effectBaseFragment.categoryKey;
                    manager.getClass();
                    // The expiry is stored per category in MMKV in epoch milliseconds; clamping at
                    // zero turns an absent (0) or past expiry into no time remaining.
                    long remaining = Math.max(0L, ((MMKV) manager.mmkv).decodeLong("ad_unlock_expire_time_" + category) - System.currentTimeMillis());
                    if (remaining > 0) {
                        // For example, 125000 ms left gives 2 minutes and 5 seconds, which formats
                        // as 02:05.
                        String.format("%02d:%02d", Long.valueOf(remaining / 60000L), Long.valueOf(remaining % 60000L / 1000L));
                        effectBaseFragment.handler.postDelayed(this, 1000L);
                        return;
                    } else {
                        // Once the unlock has expired, the fragment is locked again and nothing is
                        // posted, so the loop ends.
                        effectBaseFragment.updateLockState(false);
                        return;
                    }
                }
                return;
        }
    }
}
