/*
 * Reacts to a displayed splash ad for MainActivity. On show it drops the pending hide task,
 * records the show time under key_splash_ad_last_show_time and restarts the countdown timer; on
 * close it empties the container, detaches itself from the ad, clears the manager's splash
 * reference and asks MainActivity to close the splash. All three targets are weak references
 * checked for null before use.
 */
package com.selvivex.belteza.manager;

import android.view.ViewGroup;

import com.selvivex.belteza.activity.AdCountdownTimer;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.MainActivityHolder;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

import app.config4.AppStorage;

public final class SplashInteractionListener implements CSJSplashAd.SplashAdListener {

    public final WeakReference activityRef;
    public final WeakReference managerRef;
    public final WeakReference containerRef;

    public SplashInteractionListener(MainActivityHolder mainActivity, RewardAdManager manager, ViewGroup container) {
        this.activityRef = new WeakReference<MainActivityHolder>(mainActivity);
        this.managerRef = new WeakReference<RewardAdManager>(manager);
        this.containerRef = new WeakReference<ViewGroup>(container);
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        MainActivityHolder activityHolder = (MainActivityHolder) activityRef.get();
        if (activityHolder != null) {
            // 取消隐藏任务
            MainActivity act = activityHolder.activity;
            // The pending hideRunnable is dropped so it cannot run while the ad is showing.
            act.handler.removeCallbacks(act.hideRunnable);
            AppStorage.getDefaultCache().encode("key_splash_ad_last_show_time", System.currentTimeMillis());

            // 重新启动倒计时
            if (act.countDownTimer != null) {
                // Any earlier timer is cancelled first so two countdowns never run at once.
                act.countDownTimer.cancel();
            }
            act.countDownTimer = new AdCountdownTimer(act);
            act.countDownTimer.start();
        }
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int interactionType) {
        ViewGroup container = (ViewGroup) containerRef.get();
        if (container != null) {
            container.removeAllViews();
        }
        if (ad != null) {
            // Detaching lets the ad drop its reference to this listener.
            ad.setSplashAdListener(null);
        }
        RewardAdManager manager = (RewardAdManager) managerRef.get();
        if (manager != null) {
            manager.splashAdRef = null;
        }
        MainActivityHolder hole = (MainActivityHolder) activityRef.get();
        if (hole != null) {
            MainActivity.closeSplash(hole.activity);
        }
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        MainActivityHolder activityHolder = (MainActivityHolder) activityRef.get();
    }
}
