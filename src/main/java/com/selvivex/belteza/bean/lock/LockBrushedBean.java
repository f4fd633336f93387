package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen brushed-metal effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockBrushedBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockBrushedBean extends LockBeanBase {

    public static final String KEY = "LockBrushedBean";

    /** Stroke strength, 1 + seek bar. */
    public float intensity = 5f;
    /** Stroke scale, 0.1 + seek bar / 20. */
    public float scale = 0.6f;
    /** 0 horizontal brush strokes, 1 vertical. */
    public float orientation = 0f;
    /** Brightness, 1 + seek bar / 300. */
    public float brightness = 1.0f;
    /** Asset path of the brush texture. */
    public String typePath = "image/brushed.jpg";

    public static LockBrushedBean get() {
        LockBrushedBean bean = BeanStore.load(KEY, LockBrushedBean.class);
        return bean != null ? bean : new LockBrushedBean();
    }

    public static void set(LockBrushedBean bean) {
        BeanStore.save(KEY, bean);
    }
}
