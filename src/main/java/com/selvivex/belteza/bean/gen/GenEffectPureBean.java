package com.selvivex.belteza.bean.gen;

import com.selvivex.belteza.bean.BeanStore;
import com.selvivex.belteza.utils.bean.RGBA;

/**
 * Generated plain two-colour wallpaper settings. Saved as JSON in AppStorage.getIdCache() under
 * "GenEffectPureBean"; a missing or unreadable entry gives the defaults below.
 */
public class GenEffectPureBean {

    public static final String KEY = "GenEffectPureBean";

    /** Gradient start, x fraction of the view. */
    public float beginX = 0.2f;
    /** Gradient start, y fraction. */
    public float beginY = 0.2f;
    /** Gradient end, x fraction. */
    public float endX = 0.8f;
    /** Gradient end, y fraction. */
    public float endY = 0.8f;
    /** First colour (0..1 channels). */
    public RGBA color1 = new RGBA(0xFF6A82FB);
    /** Second colour. */
    public RGBA color2 = new RGBA(0xFFFC5C7D);
    /** The CMYK sliders edit the first colour. */
    public boolean color1Choose = true;
    /** The CMYK sliders edit the second colour. */
    public boolean color2Choose = false;
    /** Cyan slider, 0..1. */
    public float cyan = 0f;
    /** Magenta (red) slider, 0..1. */
    public float red = 0f;
    /** Yellow slider, 0..1. */
    public float yellow = 0f;
    /** Key (black) slider, 0..1. */
    public float black = 0f;
    /** Last colour picked in the dialog. */
    public int color = 0xFF6A82FB;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String colorType = "common";
    /** Index of the chosen colour in that tab. */
    public int colorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int colorBrightness = 100;

    public static GenEffectPureBean get() {
        GenEffectPureBean bean = BeanStore.load(KEY, GenEffectPureBean.class);
        return bean != null ? bean : new GenEffectPureBean();
    }

    public static void set(GenEffectPureBean bean) {
        BeanStore.save(KEY, bean);
    }
}
