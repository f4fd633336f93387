package com.selvivex.belteza.privacy;

import com.selvivex.belteza.R;

/** The privacy policy, opened from the consent dialog, the More screen and the dock page. */
public class PrivacyPolicyActivity extends TextPageActivity {
    @Override
    int titleRes() {
        return R.string.h1_privacy_policy_title;
    }

    @Override
    int textRes() {
        return R.string.h1_privacy_policy_text;
    }
}
