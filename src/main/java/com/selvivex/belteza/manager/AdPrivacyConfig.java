/*
 * Mediation privacy settings handed to the SDK through AdCustomController: programmatic
 * recommendation is on and personalised ads are not limited.
 */
package com.selvivex.belteza.manager;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class AdPrivacyConfig extends MediationPrivacyConfig {
    @Override
    public final boolean isProgrammaticRecommend() {
        return true;
    }

    @Override
    public final boolean isLimitPersonalAds() {
        return false;
    }
}
