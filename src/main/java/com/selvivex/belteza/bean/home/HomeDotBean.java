package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen dot effect settings. Saved as JSON in AppStorage.getIdCache() under "HomeDotBean"; a
 * missing or unreadable entry gives the defaults below.
 */
public class HomeDotBean {

    public static final String KEY = "HomeDotBean";

    /** Background taken from the wallpaper palette. */
    public boolean bgWithDomain = true;
    /** Background colour when not taken from the wallpaper. */
    public int bgColor = 0xFF000000;
    /** Dot size, seek bar / 8. */
    public float size = 4f;
    /** Dot shadow strength, seek bar / 100. */
    public float shadow = 0.3f;
    /** Gap between dots, seek bar / 10. */
    public float space = 1f;
    /** Dot colour saturation, seek bar / 50. */
    public float saturation = 1f;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String bgColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int bgColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int bgColorBrightness = 100;

    public static HomeDotBean get() {
        HomeDotBean bean = BeanStore.load(KEY, HomeDotBean.class);
        return bean != null ? bean : new HomeDotBean();
    }

    public static void set(HomeDotBean bean) {
        BeanStore.save(KEY, bean);
    }
}
