package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock glass3 / glass4 effect settings (both pages share it). Saved as JSON in
 * AppStorage.getIdCache() under "DockGlass3Bean" plus "_" and the position; a missing or
 * unreadable entry gives the defaults below.
 */
public class DockGlass3Bean {

    public static final String KEY = "DockGlass3Bean";

    /** Asset path of the distortion texture. */
    public String typePath = "image/glass_distort1.jpg";
    /** Distortion strength, 0.6 + seek bar / 100. */
    public float intensity = 1.0f;
    /** Texture scale, 1 + seek bar / 200. */
    public float scale = 1.2f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockGlass3Bean get(int position) {
        DockGlass3Bean bean = BeanStore.load(KEY + "_" + position, DockGlass3Bean.class);
        return bean != null ? bean : new DockGlass3Bean();
    }

    public static void set(DockGlass3Bean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
