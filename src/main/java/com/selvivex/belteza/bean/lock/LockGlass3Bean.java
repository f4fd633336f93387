package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen glass3 effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockGlass3Bean"; a missing or unreadable entry gives the defaults below.
 */
public class LockGlass3Bean extends LockBeanBase {

    public static final String KEY = "LockGlass3Bean";

    /** Distortion strength, 0.6 + seek bar / 100. */
    public float intensity = 1.0f;
    /** Texture scale. */
    public float scale = 1.2f;
    /** Asset path of the distortion texture. */
    public String typePath = "image/glass_distort1.jpg";

    public static LockGlass3Bean get() {
        LockGlass3Bean bean = BeanStore.load(KEY, LockGlass3Bean.class);
        return bean != null ? bean : new LockGlass3Bean();
    }

    public static void set(LockGlass3Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
