package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor dot settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorDotBean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorDotBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorDotBean";

    /** Dot size, seek bar / 2. */
    public float size = 4f;
    /** Gap between dots, seek bar / 10. */
    public float space = 1f;
    /** Saturation, seek bar / 50. */
    public float saturation = 1f;
    /** Dot shadow, seek bar / 100. */
    public float shadow = 0.3f;
    /** Background colour. */
    public int bgColor = 0xFF000000;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String bgColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int bgColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int bgColorBrightness = 100;

    public static SolviNorDotBean createDefault() {
        return new SolviNorDotBean();
    }

    public static SolviNorDotBean get() {
        SolviNorDotBean bean = BeanStore.load(KEY, SolviNorDotBean.class);
        return bean != null ? bean : new SolviNorDotBean();
    }

    public static void set(SolviNorDotBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorDotBean d = new SolviNorDotBean();
        size = d.size;
        space = d.space;
        saturation = d.saturation;
        shadow = d.shadow;
        bgColor = d.bgColor;
        bgColorType = d.bgColorType;
        bgColorIndex = d.bgColorIndex;
        bgColorBrightness = d.bgColorBrightness;
        set(this);
    }
}
