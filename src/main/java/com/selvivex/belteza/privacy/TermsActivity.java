package com.selvivex.belteza.privacy;

import com.selvivex.belteza.R;

/** The terms of use, opened from the consent dialog, the More screen and the dock page. */
public class TermsActivity extends TextPageActivity {
    @Override
    int titleRes() {
        return R.string.h1_terms_title;
    }

    @Override
    int textRes() {
        return R.string.h1_terms_text;
    }
}
