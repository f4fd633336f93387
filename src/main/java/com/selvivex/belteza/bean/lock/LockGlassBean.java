package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen glass effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockGlassBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockGlassBean extends LockBeanBase {

    public static final String KEY = "LockGlassBean";

    /** Bump strength, 0.66 * (0.5 + seek bar / 200). */
    public float bump = 0.66f;
    /** Glass shape: 0 or 1. */
    public int shapeMode = 0;
    /** Distortion, 50 + seek bar / 200 * 50. */
    public float distortIntensity = 75f;

    public static LockGlassBean get() {
        LockGlassBean bean = BeanStore.load(KEY, LockGlassBean.class);
        return bean != null ? bean : new LockGlassBean();
    }

    public static void set(LockGlassBean bean) {
        BeanStore.save(KEY, bean);
    }
}
