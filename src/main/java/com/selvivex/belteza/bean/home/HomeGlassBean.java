package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen glass effect settings (and the glass panes shown on the lock screen). Saved as JSON
 * in AppStorage.getIdCache() under "HomeGlassBean"; a missing or unreadable entry gives the
 * defaults below.
 */
public class HomeGlassBean {

    public static final String KEY = "HomeGlassBean";

    /** Lock-screen background: 0 blurred wallpaper, 1 plain wallpaper. */
    public int lockBgType = 0;
    /** 0 light blur, 1 heavy blur. */
    public int blurMode = 0;
    /** Light blur strength (seek bar, weight / 39). */
    public float blurLIntensity = 20f;
    /** Heavy blur strength (seek bar). */
    public float blurHIntensity = 40f;
    /** Glass on the home screen blurs what is behind it. */
    public boolean isHomeGlassBlurEnabled = true;
    /** Glass on the lock screen blurs what is behind it. */
    public boolean isLockGlassBlurEnabled = true;
    /** 0 horizontal glass panes, 1 vertical. */
    public int layoutType = 0;
    /** Glass tinted with glassColor. */
    public boolean colorEnable = false;
    /** Glass tint colour. */
    public int glassColor = 0x33FFFFFF;
    /** Glass saturation (seek bar). */
    public float glassSaturation = 100f;
    /** Brightness seek bar value (0..2000, mapped to 1..3.5). */
    public float brightness = 1000f;
    /** Lock-screen pane position (seek bar / 200). */
    public float lockGlassPosition = 100f;
    /** Lock-screen pane size (seek bar). */
    public float lockGlassSize = 100f;
    /** Edge distortion (seek bar / 3; / 300 in the shader). */
    public float glassDistortIntensity = 30f;
    /** Turbulence of the glass shape (seek bar; / 5000 in the shader). */
    public float glassShapeIntensity = 500f;
    /** Top of the first pane, screen-width units. */
    public float rectTopY = 0.6f;
    /** Bottom of the first pane; kept at least 0.05 below the top. */
    public float rectBottomY = 0.3f;
    /** Top of the second pane. */
    public float rect2TopY = 1.4f;
    /** Bottom of the second pane. */
    public float rect2BottomY = 1.1f;
    /** Width of the first pane, 0.5..1. */
    public float rectWidth = 0.85f;
    /** Width of the second pane, 0.5..1. */
    public float rect2Width = 0.85f;
    /** Pane corner radius. */
    public float rectCornerRadius = 0.1f;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String glassColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int glassColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int glassColorBrightness = 100;

    public static HomeGlassBean get() {
        HomeGlassBean bean = BeanStore.load(KEY, HomeGlassBean.class);
        return bean != null ? bean : new HomeGlassBean();
    }

    public static void set(HomeGlassBean bean) {
        BeanStore.save(KEY, bean);
    }
}
