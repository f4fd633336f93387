package com.selvivex.belteza.bean.picmode;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.BeanStore;

/**
 * Auto-change picture mode settings. Saved as JSON in AppStorage.getIdCache() under
 * "AutoModeBean"; a missing or unreadable entry gives the defaults below.
 */
public class AutoModeBean {

    public static final String KEY = "AutoModeBean";

    /** Order of the pictures: 0 in order, 1 random. */
    public int changeMode = 0;
    /** Seconds between pictures (the toggles offer 15 minutes to 1 day); 0 never changes. */
    public int timeGap = 3600;

    public static AutoModeBean get() {
        AutoModeBean bean = BeanStore.load(KEY, AutoModeBean.class);
        return bean != null ? bean : new AutoModeBean();
    }

    public static void set(AutoModeBean bean) {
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

    public static int getTimeGap(int checkedId) {
        if (checkedId == R.id.timeGap15) return 900; // 15 minutes
        if (checkedId == R.id.timeGap30) return 1800; // 30 minutes
        if (checkedId == R.id.timeGap60) return 3600; // 1 hour
        if (checkedId == R.id.timeGap120) return 7200; // 2 hours
        if (checkedId == R.id.timeGap180) return 10800; // 3 hours
        if (checkedId == R.id.timeGap240) return 14400; // 4 hours
        if (checkedId == R.id.timeGap300) return 18000; // 5 hours
        if (checkedId == R.id.timeGap600) return 36000; // 10 hours
        if (checkedId == R.id.timeGap1440) return 86400; // 1 day
        if (checkedId == R.id.timeGapNever) return 0; // never
        return 3600;
    }

    public static int getTimeGapCheckId(int value) {
        if (value == 900) return R.id.timeGap15;
        if (value == 1800) return R.id.timeGap30;
        if (value == 3600) return R.id.timeGap60;
        if (value == 7200) return R.id.timeGap120;
        if (value == 10800) return R.id.timeGap180;
        if (value == 14400) return R.id.timeGap240;
        if (value == 18000) return R.id.timeGap300;
        if (value == 36000) return R.id.timeGap600;
        if (value == 86400) return R.id.timeGap1440;
        if (value == 0) return R.id.timeGapNever;
        return R.id.timeGap60;
    }
}
