package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen blur effect settings. Saved as JSON in AppStorage.getIdCache() under "LockBlurBean";
 * a missing or unreadable entry gives the defaults below.
 */
public class LockBlurBean extends LockBeanBase {

    public static final String KEY = "LockBlurBean";

    /** Blur strength, 0.3 + seek bar / 300. */
    public float blur = 1.0f;

    public static LockBlurBean get() {
        LockBlurBean bean = BeanStore.load(KEY, LockBlurBean.class);
        return bean != null ? bean : new LockBlurBean();
    }

    public static void set(LockBlurBean bean) {
        BeanStore.save(KEY, bean);
    }
}
