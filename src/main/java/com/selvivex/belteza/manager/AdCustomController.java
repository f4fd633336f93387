/*
 * Supplies the ad SDK's device-data permission answers: every capability query here returns true,
 * so the SDK may read phone state, location, Android ID, Wi-Fi state and external storage, and
 * mediation gets its privacy settings from a new AdPrivacyConfig.
 */
package com.selvivex.belteza.manager;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public final class AdCustomController extends TTCustomController {
    @Override
    public final boolean isCanUsePhoneState() {
        return true;
    }

    @Override
    public final boolean isCanUseLocation() {
        return true;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public final boolean isCanUseWifiState() {
        return true;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return true;
    }

    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new AdPrivacyConfig();
    }
}
