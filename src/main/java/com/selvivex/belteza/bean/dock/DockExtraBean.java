package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock frame settings shared by all dock effects. Saved as JSON in AppStorage.getIdCache() under
 * "DockExtraBean" plus "_" and the position; a missing or unreadable entry gives the defaults
 * below.
 */
public class DockExtraBean {

    public static final String KEY = "DockExtraBean";

    /** Drop shadow under the dock. */
    public boolean dockShadowEnable = true;
    /** Inner shadow inside the dock. */
    public boolean dockInnerShadowEnable = false;
    /** Outline colour taken from the wallpaper palette. */
    public boolean dockBgOutlineColorWithDomain = true;
    /** Outline colour when not taken from the wallpaper. */
    public int dockBgOutlineColor = 0xFFFFFFFF;
    /** Dock brightness, seek bar / 500 + 1. */
    public float dockBrightness = 1.0f;
    /** Outline width, seek bar / 15000 - 0.001. */
    public float dockOutline = 0.002f;
    /** Drop shadow strength, seek bar / 200. */
    public float dockBgShadowIntensity = 0.5f;
    /** Inner shadow strength, seek bar / 200. */
    public float dockInnerShadowIntensity = 0.5f;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String dockBgOutlineColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int dockBgOutlineColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int dockBgOutlineColorBrightness = 100;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockExtraBean get(int position) {
        DockExtraBean bean = BeanStore.load(KEY + "_" + position, DockExtraBean.class);
        return bean != null ? bean : new DockExtraBean();
    }

    public static void set(DockExtraBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
