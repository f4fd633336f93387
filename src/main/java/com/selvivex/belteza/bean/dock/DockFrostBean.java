package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock frost effect settings. Saved as JSON in AppStorage.getIdCache() under "DockFrostBean" plus
 * "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockFrostBean {

    public static final String KEY = "DockFrostBean";

    /** Frost strength, 0..2. */
    public float frost = 1.0f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockFrostBean get(int position) {
        DockFrostBean bean = BeanStore.load(KEY + "_" + position, DockFrostBean.class);
        return bean != null ? bean : new DockFrostBean();
    }

    public static void set(DockFrostBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
