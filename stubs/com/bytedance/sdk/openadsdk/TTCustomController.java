/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): only the members
 * the app calls. No ad network is reached here: initialisation succeeds, every ad request reports
 * "no fill", so no ad is shown and no reward is ever earned.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/** What the SDK may collect; the app overrides each answer. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }
}
