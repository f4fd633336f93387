/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): only the members
 * the app calls. No ad network is reached here: initialisation succeeds, every ad request reports
 * "no fill", so no ad is shown and no reward is ever earned.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** The only TTAdNative here: every request answers "no fill" on the main thread. */
final class NoFillAdNative implements TTAdNative {
    static final int CODE_NO_AD = 20001;
    static final String MSG_NO_AD = "no ad fill";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(CODE_NO_AD, MSG_NO_AD));
            }
        });
    }
}
