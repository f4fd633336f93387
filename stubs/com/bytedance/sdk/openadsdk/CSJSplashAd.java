/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): only the members
 * the app calls. No ad network is reached here: initialisation succeeds, every ad request reports
 * "no fill", so no ad is shown and no reward is ever earned.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A loaded splash ad (never produced by this stand-in). */
public interface CSJSplashAd {

    View getSplashView();

    void hideSkipButton();

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
