package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock glass-squares effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "DockGlass2Bean" plus "_" and the position; a missing or unreadable entry gives the defaults
 * below.
 */
public class DockGlass2Bean {

    public static final String KEY = "DockGlass2Bean";

    /** Square grid density, seek bar / 15000. */
    public float squares = 0.02f;
    /** Grid angle in degrees. */
    public float angle = 45f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockGlass2Bean get(int position) {
        DockGlass2Bean bean = BeanStore.load(KEY + "_" + position, DockGlass2Bean.class);
        return bean != null ? bean : new DockGlass2Bean();
    }

    public static void set(DockGlass2Bean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
