/*
 * Receives the SDK start result after RewardAdManager.init; success and failure are both ignored.
 */
package com.selvivex.belteza.manager;

import com.bytedance.sdk.openadsdk.TTAdSdk;



// ---------------- 内部初始化回调实现类 ----------------
public final class PangleInitCallback implements TTAdSdk.Callback {
    @Override
    public final void success() {
    }
    @Override
    public final void fail(int code, String msg) {
    }
}
