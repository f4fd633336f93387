package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen brushed-metal effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "HomeBrushedBean"; a missing or unreadable entry gives the defaults below.
 */
public class HomeBrushedBean {

    public static final String KEY = "HomeBrushedBean";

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

    public static HomeBrushedBean get() {
        HomeBrushedBean bean = BeanStore.load(KEY, HomeBrushedBean.class);
        return bean != null ? bean : new HomeBrushedBean();
    }

    public static void set(HomeBrushedBean bean) {
        BeanStore.save(KEY, bean);
    }
}
