/*
 * Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): only the members
 * the app calls. No ad network is reached here: initialisation succeeds, every ad request reports
 * "no fill", so no ad is shown and no reward is ever earned.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

/** Privacy answers for the mediation layer. */
public interface IMediationPrivacyConfig {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
