package com.selvivex.belteza.bean.gen;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Generated gradient wallpaper settings. Saved as JSON in AppStorage.getIdCache() under
 * "GenEffectGradientBean"; a missing or unreadable entry gives the defaults below.
 */
public class GenEffectGradientBean {

    public static final String KEY = "GenEffectGradientBean";

    /** Gradient centre, seek bar / 200. */
    public float posY = 0.5f;
    /** Gradient angle in degrees, seek bar / 10. */
    public float angle = 45f;
    /** Start colour. */
    public int color1 = 0xFFFF7E5F;
    /** End colour. */
    public int color2 = 0xFFFEB47B;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String color1Type = "common";
    /** Index of the chosen colour in that tab. */
    public int color1Index = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int color1Brightness = 100;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String color2Type = "common";
    /** Index of the chosen colour in that tab. */
    public int color2Index = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int color2Brightness = 100;

    public static GenEffectGradientBean get() {
        GenEffectGradientBean bean = BeanStore.load(KEY, GenEffectGradientBean.class);
        return bean != null ? bean : new GenEffectGradientBean();
    }

    public static void set(GenEffectGradientBean bean) {
        BeanStore.save(KEY, bean);
    }
}
