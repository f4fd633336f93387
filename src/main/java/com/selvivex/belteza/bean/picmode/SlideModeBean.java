package com.selvivex.belteza.bean.picmode;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.BeanStore;

/**
 * Slide (change on home-page swipe) picture mode settings. Saved as JSON in
 * AppStorage.getIdCache() under "SlideModeBean"; a missing or unreadable entry gives the defaults
 * below.
 */
public class SlideModeBean {

    public static final String KEY = "SlideModeBean";

    /** Order of the pictures: 0 in order, 1 random. */
    public int changeMode = 0;

    public static SlideModeBean get() {
        SlideModeBean bean = BeanStore.load(KEY, SlideModeBean.class);
        return bean != null ? bean : new SlideModeBean();
    }

    public static void set(SlideModeBean bean) {
        BeanStore.save(KEY, bean);
    }

    public static int getChangeMode(int checkedId) {
        if (checkedId == R.id.btnEnabled0) return 0; // in order
        if (checkedId == R.id.btnEnabled1) return 1; // random
        return 0;
    }

    public static int getChangeModeCheckId(int value) {
        if (value == 0) return R.id.btnEnabled0;
        if (value == 1) return R.id.btnEnabled1;
        return R.id.btnEnabled0;
    }
}
