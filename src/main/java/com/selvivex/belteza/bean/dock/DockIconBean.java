package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock icon (outline, shadow, mask) settings. Saved as JSON in AppStorage.getIdCache() under
 * "DockIconBean" plus "_" and the position; a missing or unreadable entry gives the defaults
 * below.
 */
public class DockIconBean {

    public static final String KEY = "DockIconBean";

    /** Icon mask: 0 none, 1 light, 2 dark. */
    public int maskChoose = 0;
    /** Icon outline colour. */
    public int dockIconOutlineColor = 0xFFFFFFFF;
    /** Icon outline width, 0..5. */
    public float iconOutline = 1.0f;
    /** Icon shadow intensity, 0.6..1.1. */
    public float iconShadowIntensity = 0.85f;
    /** Icon shadow x offset. */
    public float iconShadowX = 0f;
    /** Icon shadow y offset. */
    public float iconShadowY = 5f;
    /** Icon shadow spread, 0..1. */
    public float iconShadowExpand = 0.3f;
    /** Icon outline and shadow drawn. */
    public boolean iconEffectEnable = true;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String dockIconOutlineColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int dockIconOutlineColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int dockIconOutlineColorBrightness = 100;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockIconBean get(int position) {
        DockIconBean bean = BeanStore.load(KEY + "_" + position, DockIconBean.class);
        return bean != null ? bean : new DockIconBean();
    }

    public static void set(DockIconBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }
}
