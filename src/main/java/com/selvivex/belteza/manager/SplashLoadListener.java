/*
 * Receives splash ad load and render results for MainActivity. A load or render failure calls
 * onSplashFailed on the held activity. On render success it checks that the activity and container
 * still exist, stores the ad weakly in RewardAdManager.splashAdRef, shows the splash layout and a
 * countdown view started at 6 in a random corner, hides the SDK's skip button, attaches a
 * SplashInteractionListener and adds the ad view to the container at full size. The holder and the
 * MainActivity are kept as separate weak references.
 */
package com.selvivex.belteza.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvivex.belteza.activity.ActionClickListener2;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.MainActivityHolder;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;
import java.util.Random;

import app.helper.AppHelper;

public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {

    public final WeakReference activityRef;

    public final WeakReference managerRef;

    public final WeakReference mainActivityRef;

    public final WeakReference containerRef;

    public SplashLoadListener(MainActivityHolder holder, RewardAdManager manager,
                              MainActivity mainActivity, ViewGroup container) {
        this.activityRef = new WeakReference<MainActivityHolder>(holder);
        this.managerRef = new WeakReference<RewardAdManager>(manager);
        this.mainActivityRef = new WeakReference<MainActivity>(mainActivity);
        this.containerRef = new WeakReference<ViewGroup>(container);
    }


    @Override
    public final void onSplashLoadFail(CSJAdError error) {
        String errMsg = error.getMsg();
        int errCode = error.getCode();
        MainActivityHolder mainHolder = (MainActivityHolder) activityRef.get();
        if (mainHolder != null) {
            mainHolder.activity.onSplashFailed();
        }
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        String errMsg = error.getMsg();
        int errCode = error.getCode();
        MainActivityHolder mainHolder = (MainActivityHolder) activityRef.get();
        if (mainHolder != null) {
            mainHolder.activity.onSplashFailed();
        }
    }

    /**
     * Nothing happens on load; the view is added only once rendering succeeds.
     */
    @Override
    public final void onSplashLoadSuccess(CSJSplashAd ad) {
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd ad) {
        Activity mainActivity = (Activity) mainActivityRef.get();
        // A closing or destroyed activity must not receive the ad view; the listener is detached
        // so the ad holds no reference back.
        if (mainActivity == null || mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            ad.setSplashAdListener(null);
            return;
        }
        ViewGroup container = (ViewGroup) containerRef.get();
        if (container == null) {
            ad.setSplashAdListener(null);
            return;
        }
        RewardAdManager manager = (RewardAdManager) managerRef.get();
        // Without the manager there is nowhere to record the ad, so it is neither stored nor
        // shown.
        if (manager == null) {
            return;
        }
        // Stored weakly so the manager does not keep the ad alive; SplashInteractionListener
        // clears it on close.
        manager.splashAdRef = new WeakReference(ad);
        MainActivityHolder activityHolder = (MainActivityHolder) activityRef.get();
        if (activityHolder != null) {
            MainActivity act = activityHolder.activity;
            // 0 is View.VISIBLE.
            act.binding.splashLayout.setVisibility(0);

            if (act.binding != null) {
                // The dp margins are converted to pixels for the current density; corners at the
                // top use the larger top margin.
                int edgeMargin = AppHelper.dpToPx(act, 25);
                int topSafeMargin = AppHelper.dpToPx(act, 65);
                int bottomMargin = AppHelper.dpToPx(act, 20);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );

                // 倒计时按钮随机放在四个角之一
                int randomPos = new Random().nextInt(4);
                // nextInt(4) gives 0 to 3, one case per corner; for example 2 puts the view at
                // bottom-start, 25 dp from the side and 20 dp from the bottom.
                switch (randomPos) {
                    case 0:
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.leftMargin = edgeMargin;
                        params.topMargin = topSafeMargin;
                        break;
                    case 1:
                        params.gravity = Gravity.TOP | Gravity.END;
                        params.rightMargin = edgeMargin;
                        params.topMargin = topSafeMargin;
                        break;
                    case 2:
                        params.gravity = Gravity.BOTTOM | Gravity.START;
                        params.leftMargin = edgeMargin;
                        params.bottomMargin = bottomMargin;
                        break;
                    case 3:
                        params.gravity = Gravity.BOTTOM | Gravity.END;
                        params.rightMargin = edgeMargin;
                        params.bottomMargin = bottomMargin;
                        break;
                }
                act.binding.countdownView.setLayoutParams(params);

            }
            act.binding.countdownView.setVisibility(0);
            // 启动倒计时
            act.binding.countdownView.startCountdown(6L);
            act.binding.countdownView.setOnClickListener(new ActionClickListener2(activityHolder, 0));
        }
        // Called here before the listener is set and again below before the view is added.
        ad.hideSkipButton();
        // The holder may be null here; the same container is passed so close handling can empty
        // it.
        SplashInteractionListener listener = new SplashInteractionListener(activityHolder, manager, container);
        ad.setSplashAdListener(listener);
        View adView = ad.getSplashView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        ad.hideSkipButton(); // 隐藏跳过按钮
        // A rendered ad with no view takes the activity's failure path, as a render error does.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView, layoutParams);
        } else {
            if (activityHolder != null) {
                activityHolder.activity.onSplashFailed();
            }
        }
    }
}
