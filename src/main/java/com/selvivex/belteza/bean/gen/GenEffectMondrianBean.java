package com.selvivex.belteza.bean.gen;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Generated Mondrian wallpaper settings. Saved as JSON in AppStorage.getIdCache() under
 * "GenEffectMondrianBean"; a missing or unreadable entry gives the defaults below.
 */
public class GenEffectMondrianBean {

    public static final String KEY = "GenEffectMondrianBean";

    /** Border colour. */
    public int outlineColor = 0xFF000000;
    /** Border width in px. */
    public int outlineWidth = 12;
    /** Set when the split rectangles changed and the frame must be rebuilt. */
    public boolean reCreateFrame = false;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String outlineColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int outlineColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int outlineColorBrightness = 100;

    public static GenEffectMondrianBean get() {
        GenEffectMondrianBean bean = BeanStore.load(KEY, GenEffectMondrianBean.class);
        return bean != null ? bean : new GenEffectMondrianBean();
    }

    public static void set(GenEffectMondrianBean bean) {
        BeanStore.save(KEY, bean);
    }

    /**
     * Stores this bean as it is, flags included, so the renderer's next update reads it (the
     * split screen calls it after setting reCreateFrame for the new rectangles).
     */
    public void reset() {
        set(this);
    }
}
