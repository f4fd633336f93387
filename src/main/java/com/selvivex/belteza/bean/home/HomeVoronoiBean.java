package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen voronoi effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "HomeVoronoiBean"; a missing or unreadable entry gives the defaults below.
 */
public class HomeVoronoiBean {

    public static final String KEY = "HomeVoronoiBean";

    /** Voronoi cell size, 0.01 + seek bar / 2000. */
    public float cellSize = 0.05f;

    public static HomeVoronoiBean get() {
        HomeVoronoiBean bean = BeanStore.load(KEY, HomeVoronoiBean.class);
        return bean != null ? bean : new HomeVoronoiBean();
    }

    public static void set(HomeVoronoiBean bean) {
        BeanStore.save(KEY, bean);
    }
}
