package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen dot effect settings. Saved as JSON in AppStorage.getIdCache() under "LockDotBean"; a
 * missing or unreadable entry gives the defaults below.
 */
public class LockDotBean extends LockBeanBase {

    public static final String KEY = "LockDotBean";

    /** Background taken from the wallpaper palette. */
    public boolean bgWithDomain = true;
    /** Background colour when not taken from the wallpaper. */
    public int bgColor = 0xFF000000;
    /** Dot size. */
    public float size = 4f;
    /** Dot shadow strength. */
    public float shadow = 0.3f;
    /** Gap between dots. */
    public float space = 1f;
    /** Dot colour saturation. */
    public float saturation = 1f;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String bgColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int bgColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int bgColorBrightness = 100;

    public static LockDotBean get() {
        LockDotBean bean = BeanStore.load(KEY, LockDotBean.class);
        return bean != null ? bean : new LockDotBean();
    }

    public static void set(LockDotBean bean) {
        BeanStore.save(KEY, bean);
    }
}
