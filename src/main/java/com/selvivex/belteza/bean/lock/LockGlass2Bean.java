package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen glass-squares effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockGlass2Bean"; a missing or unreadable entry gives the defaults below.
 */
public class LockGlass2Bean extends LockBeanBase {

    public static final String KEY = "LockGlass2Bean";

    /** Square grid density. */
    public float squares = 0.05f;
    /** Grid angle in degrees. */
    public float angle = 45f;

    public static LockGlass2Bean get() {
        LockGlass2Bean bean = BeanStore.load(KEY, LockGlass2Bean.class);
        return bean != null ? bean : new LockGlass2Bean();
    }

    public static void set(LockGlass2Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
