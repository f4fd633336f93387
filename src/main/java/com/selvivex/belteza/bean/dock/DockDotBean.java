package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock dot effect settings. Saved as JSON in AppStorage.getIdCache() under "DockDotBean" plus "_"
 * and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockDotBean {

    public static final String KEY = "DockDotBean";

    /** Dot size (seek bar / 10). */
    public float size = 3f;
    /** Gap between dots (seek bar / 10). */
    public float space = 1f;
    /** Dot colour saturation. */
    public float saturation = 1f;
    /** Dot shadow strength. */
    public float shadow = 0.3f;
    /** Background colour when not taken from the wallpaper. */
    public int bgColor = 0xFF000000;
    /** Background taken from the wallpaper palette. */
    public boolean bgWithDomain = true;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String bgColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int bgColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int bgColorBrightness = 100;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockDotBean get(int position) {
        DockDotBean bean = BeanStore.load(KEY + "_" + position, DockDotBean.class);
        return bean != null ? bean : new DockDotBean();
    }

    public static void set(DockDotBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
