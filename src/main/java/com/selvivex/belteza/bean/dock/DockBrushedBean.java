package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock brushed-metal effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "DockBrushedBean"; a missing or unreadable entry gives the defaults below.
 */
public class DockBrushedBean {

    public static final String KEY = "DockBrushedBean";

    /** 0 horizontal brush strokes, 1 vertical. */
    public float orientation = 0f;
    /** Stroke strength, 1 + seek bar. */
    public float intensity = 5f;
    /** Stroke scale, 0.1 + seek bar / 20. */
    public float scale = 0.6f;
    /** Brightness, 1 + seek bar / 300. */
    public float brightness = 1.0f;
    /** Asset path of the brush texture. */
    public String typePath = "image/brushed.jpg";

    public static DockBrushedBean get() {
        DockBrushedBean bean = BeanStore.load(KEY, DockBrushedBean.class);
        return bean != null ? bean : new DockBrushedBean();
    }

    public static void set(DockBrushedBean bean) {
        BeanStore.save(KEY, bean);
    }
}
