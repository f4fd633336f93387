package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen card effect settings. Saved as JSON in AppStorage.getIdCache() under "LockCardBean";
 * a missing or unreadable entry gives the defaults below.
 */
public class LockCardBean extends LockBeanBase {

    public static final String KEY = "LockCardBean";

    /** Card size, 1 - seek bar / 1000. */
    public float size = 0.8f;
    /** Card position, -1..1. */
    public float position = 0f;
    /** Outline width, 0..0.05. */
    public float outlineWitch = 0.01f;
    /** Picture x offset, 0.25 - seek bar / 400. */
    public float picX = 0f;
    /** Picture y offset, 0.25 - seek bar / 400. */
    public float picY = 0f;

    public static LockCardBean get() {
        LockCardBean bean = BeanStore.load(KEY, LockCardBean.class);
        return bean != null ? bean : new LockCardBean();
    }

    public static void set(LockCardBean bean) {
        BeanStore.save(KEY, bean);
    }
}
