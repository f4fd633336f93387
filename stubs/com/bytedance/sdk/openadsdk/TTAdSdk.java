/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): only the members
 * the app calls. No ad network is reached here: initialisation succeeds, every ad request reports
 * "no fill", so no ad is shown and no reward is ever earned.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** SDK entry: init keeps the settings, start reports success on the main thread. */
public final class TTAdSdk {

    /** Outcome of start. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static Context context;
    private static TTAdConfig config;
    private static boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context ctx, TTAdConfig adConfig) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = adConfig;
    }

    /** Fails when init has not been called; succeeds otherwise. */
    public static void start(final Callback callback) {
        final boolean ready = config != null;
        initSuccess = ready;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.success();
                } else {
                    callback.fail(4000, "TTAdSdk.init was not called");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
