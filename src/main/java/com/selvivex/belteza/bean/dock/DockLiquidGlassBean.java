package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Dock liquid-glass effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "DockLiquidGlassBean"; a missing or unreadable entry gives the defaults below.
 */
public class DockLiquidGlassBean {

    public static final String KEY = "DockLiquidGlassBean";

    /** 0 light blur, 1 heavy blur. */
    public int blurMode = 0;
    /** Light blur strength (seek bar). */
    public float blurLIntensity = 20f;
    /** Heavy blur strength (seek bar). */
    public float blurHIntensity = 40f;
    /** Glass saturation (seek bar). */
    public float glassSaturation = 100f;
    /** Glass edge distortion (seek bar). */
    public float glassDistortIntensity = 50f;
    /** Glass tint colour. */
    public int glassColor = 0x33FFFFFF;
    /** Glass tinted with glassColor. */
    public boolean colorEnable = false;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String glassColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int glassColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int glassColorBrightness = 100;

    public static DockLiquidGlassBean get() {
        DockLiquidGlassBean bean = BeanStore.load(KEY, DockLiquidGlassBean.class);
        return bean != null ? bean : new DockLiquidGlassBean();
    }

    public static void set(DockLiquidGlassBean bean) {
        BeanStore.save(KEY, bean);
    }
}
