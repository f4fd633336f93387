/*
 * Keeps one cached reward video ad for the process, using the application context. init configures
 * and starts the SDK once; loadAd requests an ad through RewardVideoLoadListener, which stores it
 * in rewardVideoAd and clears loading; showAd plays the cached ad under a
 * RewardInteractionListener, or loads first through a SecurityCheckHolder when none is cached. If
 * playback throws, the cache is dropped, the error is reported and openSimulatedAd starts
 * SimulatedAdActivity for the same feature id. Listeners in other classes write these public
 * fields directly.
 */
package com.selvivex.belteza.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvivex.belteza.activity.SimulatedAdActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;

import app.belteza.listeners.TaggedCallback;
import security.SecurityCheckHolder;

public final class RewardAdManager {

    public final Context appContext;

    /**
     * Set by RewardVideoLoadListener and cleared after close, playback error or a failed show, so
     * non-null means an ad is ready to show.
     */
    public TTRewardVideoAd rewardVideoAd; //激励视频缓存

    public WeakReference splashAdRef;

    /**
     * Set before a request and cleared in both load callbacks; while true, further loadAd calls
     * return without notifying their listener.
     */
    public boolean loading = false; //加载中标记

    public boolean initialized = false;

    public int showCount;

    public int loadCount;

    public static RewardAdManager instance;

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    public static synchronized RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager(context);
        }
        return instance;
    }

    public RewardAdManager(Context context) {
        // Holds the application context rather than the caller's, so the singleton keeps no
        // Activity alive.
        this.appContext = context.getApplicationContext();
    }
    
    public final void init() {
        // The flag is set before the SDK calls, so repeat calls do nothing after the first
        // attempt.
        if (initialized) return;
        initialized = true;
        TTAdConfig config = (new TTAdConfig.Builder()).appId("YOUR_PANGLE_APP_ID").appName("Dock壁纸").useMediation(true).debug(false)
                .themeStatus(0).supportMultiProcess(false)
                .customController(new AdCustomController()).build();
        TTAdSdk.init(appContext, config);
        TTAdSdk.start(new PangleInitCallback());
    }

    // 加载激励视频
    public final void loadAd(AdLoadListener listener) {
        if (loading) {
            return;
        }
        // A cached ad reports loaded at once, with no request.
        if (rewardVideoAd != null) {
            if (listener != null) listener.onAdLoaded();
            return;
        }

        loading = true;

        AdSlot adSlot = (new AdSlot.Builder()).setCodeId("YOUR_REWARD_CODE_ID").setOrientation(1).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(appContext);
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, listener));
    }

    public final void showAd(Activity activity, String featureId, TaggedCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.showError("Activity 无效");
            return;
        }
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad == null) {
            // 广告未缓存时先加载
            loadAd(new SecurityCheckHolder(this, callback, activity, featureId));
        } else {
            ad.setRewardAdInteractionListener(new RewardInteractionListener(callback, ad, this, featureId));
            try {
                rewardVideoAd.showRewardVideoAd(activity);
            } catch (Exception e) {
                e.printStackTrace();

                if (rewardVideoAd != null) {
                    rewardVideoAd.setRewardAdInteractionListener(null);
                    rewardVideoAd = null;
                }
                callback.showError("展示异常: " + e.getMessage());
                this.openSimulatedAd(activity, featureId);
            }
        }
    }

    public final void openSimulatedAd(Activity activity, String featureId) {

        Context context = activity != null ? activity : appContext;

        Intent intent = new Intent(context, SimulatedAdActivity.class);
        intent.putExtra("feature_id", featureId);

        // A live Activity starts the screen in its own task; otherwise the application context
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.startActivity(intent);
            return;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
