package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock magnifier effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "DockMagnifierBean" plus "_" and the position; a missing or unreadable entry gives the defaults
 * below.
 */
public class DockMagnifierBean {

    public static final String KEY = "DockMagnifierBean";

    /** Magnifier strength, 0..2. */
    public float frost = 1.0f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockMagnifierBean get(int position) {
        DockMagnifierBean bean = BeanStore.load(KEY + "_" + position, DockMagnifierBean.class);
        return bean != null ? bean : new DockMagnifierBean();
    }

    public static void set(DockMagnifierBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
