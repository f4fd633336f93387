package com.selvivex.belteza.bean.edge;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Edge (hole) effect settings. Saved as JSON in AppStorage.getIdCache() under "EdgeEffect1Bean"; a
 * missing or unreadable entry gives the defaults below.
 */
public class EdgeEffect1Bean {

    public static final String KEY = "EdgeEffect1Bean";

    /** Edge stretch, 0.5 + seek bar / 200. */
    public float blackBorderExtend = 1.0f;
    /** Black border strength, 10 + seek bar / 200 * 8. */
    public float blackBorderIntensity = 14f;

    public static EdgeEffect1Bean get() {
        EdgeEffect1Bean bean = BeanStore.load(KEY, EdgeEffect1Bean.class);
        return bean != null ? bean : new EdgeEffect1Bean();
    }

    public static void set(EdgeEffect1Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
