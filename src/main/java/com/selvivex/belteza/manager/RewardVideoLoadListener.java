/*
 * Reports one reward video load back to RewardAdManager: both outcomes clear the loading flag,
 * success stores the ad in the cache, and the caller's optional listener gets the result.
 */
package com.selvivex.belteza.manager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;



// ---------------- 内部广告加载监听器实现类 ----------------
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    public final RewardAdManager manager;

    public final AdLoadListener listener;

    public RewardVideoLoadListener(RewardAdManager manager, AdLoadListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onError(int code, String message) {
        manager.loading = false;
        // Puts the SDK message and numeric code into one string for the listener.
        String err = "Pangle 激励视频广告加载失败: " + message + " [Code: " + code + "]";
        if (listener != null) {
            listener.onAdLoadFailed(err);
        }
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        manager.loading = false;
        manager.rewardVideoAd = ad;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
    }

    @Override
    public final void onRewardVideoCached() {
    }
}
