package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen hole effect settings. Saved as JSON in AppStorage.getIdCache() under "LockHoleBean";
 * a missing or unreadable entry gives the defaults below.
 */
public class LockHoleBean extends LockBeanBase {

    public static final String KEY = "LockHoleBean";

    /** Edge stretch, 0.5 + seek bar / 200. */
    public float blackBorderExtend = 1.0f;
    /** Black border strength, 10 + seek bar / 200 * 8. */
    public float blackBorderIntensity = 14f;

    public static LockHoleBean get() {
        LockHoleBean bean = BeanStore.load(KEY, LockHoleBean.class);
        return bean != null ? bean : new LockHoleBean();
    }

    public static void set(LockHoleBean bean) {
        BeanStore.save(KEY, bean);
    }
}
