package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock voronoi effect settings. Saved as JSON in AppStorage.getIdCache() under "DockVoronoiBean"
 * plus "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockVoronoiBean {

    public static final String KEY = "DockVoronoiBean";

    /** Voronoi cell size, 0.01 + seek bar / 2000. */
    public float cellSize = 0.05f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockVoronoiBean get(int position) {
        DockVoronoiBean bean = BeanStore.load(KEY + "_" + position, DockVoronoiBean.class);
        return bean != null ? bean : new DockVoronoiBean();
    }

    public static void set(DockVoronoiBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
