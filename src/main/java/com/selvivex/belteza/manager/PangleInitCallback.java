package com.selvivex.belteza.manager;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;

import app.config4.TimestampStore;

// ---------------- 内部初始化回调实现类 ----------------
public final class PangleInitCallback implements TTAdSdk.Callback {
    /**
     * SDK start outcome. Neither branch changes state, and loadAd does not check it.
     */
    @Override
    public final void success() {
        ArrayList entries = TimestampStore.entries;
    }
    @Override
    public final void fail(int code, String msg) {
        ArrayList entries = TimestampStore.entries;
    }
}
