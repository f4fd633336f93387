/*
 * Handles playback events of one shown reward video for one feature id. Weak references to the ad
 * and the manager let close and error clean up without keeping either alive. onAdShow records the
 * show time; onRewardVerify unlocks the feature only when the SDK verifies the reward and at least
 * 8 seconds passed since that time, then updates the dialog found through the callback's target.
 * Closing clears the cache and preloads the next ad; a video error clears the cache and reports to
 * the callback.
 */
package com.selvivex.belteza.manager;

import android.os.Bundle;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.dialog.UnlockResultDialog;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;

import app.config4.AppStorage;
import payment.FragmentRef;
import app.belteza.listeners.TaggedCallback;
import tracker.RewardTracker;

public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    public final TaggedCallback callback;
    public final WeakReference adRef;
    public final WeakReference managerRef;
    public final String featureId;
    /**
     * Stays 0 until onAdShow, so a reward reported without a prior show event passes the 8 second
     * check.
     */
    public long lastShowTime = 0;
    public RewardInteractionListener(TaggedCallback callback, TTRewardVideoAd ad, RewardAdManager manager, String featureId) {
        this.callback = callback;
        this.adRef = new WeakReference(ad);
        this.managerRef = new WeakReference(manager);
        this.featureId = featureId;
    }

    @Override
    public final void onAdShow() {
        lastShowTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdVideoBarClick() {
    }

    @Override
    public final void onAdClose() {
        TTRewardVideoAd ad = (TTRewardVideoAd) adRef.get();
        if (ad != null) {
            ad.setRewardAdInteractionListener(null);
        }

        RewardAdManager manager = (RewardAdManager) managerRef.get();
        if (manager != null) {
            manager.rewardVideoAd = null;
            // Null listener: this preload only refills the cache for the next show.
            manager.loadAd(null);
        }
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onVideoError() {
        TTRewardVideoAd ad = (TTRewardVideoAd) adRef.get();
        if (ad != null) {
            ad.setRewardAdInteractionListener(null);
        }

        RewardAdManager manager = (RewardAdManager) managerRef.get();
        if (manager != null) {
            // Unlike onAdClose, no reload starts here; the next showAd loads on demand.
            manager.rewardVideoAd = null;
        }
        callback.showError("视频播放出错");
    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        // 8秒防误触
        if (System.currentTimeMillis() - lastShowTime < 8000) {
        } else if (rewardVerify) {
            // Unlock and the persisted feature flag come before the dialog check, so they hold
            // even if the dialog has been collected.
            LockManager.getInstance().unlock(this.featureId);
            AppStorage.getDefaultCache().putBoolean("curr_feature_on_" + this.featureId, true);
            // callback.target must wrap an UnlockDialogCn in a WeakReference; the cast fails
            // otherwise.
            UnlockDialogCn dialog = (UnlockDialogCn) ((WeakReference) callback.target).get();
            if (dialog != null) {
                RewardTracker.onRewardGranted();
                AppStorage.getDefaultCache().putLong("ad_last_show_time", System.currentTimeMillis());
                EffectActivity activity = dialog.activity;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    (new UnlockResultDialog(activity, 4)).show();
                }

                FragmentRef payTask = dialog.payTask;
                if (payTask != null) {
                    ((EffectBaseFragment)payTask.fragment).updateLockState(true);
                }
                // Cancelled last, after the result dialog and lock state update have read its
                // fields.
                dialog.cancel();
            }
        } else {
        }
    }

    @Override
    public final void onSkippedVideo() {
    }

    @Override
    public final void onRewardArrived(boolean arrived, int type, Bundle bundle) {
    }
}
