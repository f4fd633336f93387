package com.selvivex.belteza.bean.gen;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Generated "flow" wallpaper settings. Saved as JSON in AppStorage.getIdCache() under
 * "GenEffectFlowBean"; a missing or unreadable entry gives the defaults below.
 */
public class GenEffectFlowBean {

    public static final String KEY = "GenEffectFlowBean";

    /** First flow colour. */
    public int color1 = 0xFF3A7BD5;
    /** Second flow colour. */
    public int color2 = 0xFF00D2FF;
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

    public static GenEffectFlowBean get() {
        GenEffectFlowBean bean = BeanStore.load(KEY, GenEffectFlowBean.class);
        return bean != null ? bean : new GenEffectFlowBean();
    }

    public static void set(GenEffectFlowBean bean) {
        BeanStore.save(KEY, bean);
    }
}
