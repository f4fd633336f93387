package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

import java.io.File;

import app.model.WallpaperItem;

/**
 * Dock picture effect settings. Saved as JSON in AppStorage.getIdCache() under "DockImageBean"
 * plus "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockImageBean {

    public static final String KEY = "DockImageBean";

    /** Copy of the picked picture. */
    public String originPath = WallpaperItem.dockEffectImagePath + File.separator + "origin.jpg";
    /** Cropped picture drawn in the dock. */
    public String cropPath = WallpaperItem.dockEffectImagePath + File.separator + "crop.jpg";

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockImageBean get(int position) {
        DockImageBean bean = BeanStore.load(KEY + "_" + position, DockImageBean.class);
        return bean != null ? bean : new DockImageBean();
    }

    public static void set(DockImageBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
