package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen voronoi effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockVoronoiBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockVoronoiBean extends LockBeanBase {

    public static final String KEY = "LockVoronoiBean";

    /** Voronoi cell size. */
    public float cellSize = 0.05f;

    public static LockVoronoiBean get() {
        LockVoronoiBean bean = BeanStore.load(KEY, LockVoronoiBean.class);
        return bean != null ? bean : new LockVoronoiBean();
    }

    public static void set(LockVoronoiBean bean) {
        BeanStore.save(KEY, bean);
    }
}
