package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen lens effect settings. Saved as JSON in AppStorage.getIdCache() under "LockLensBean";
 * a missing or unreadable entry gives the defaults below.
 */
public class LockLensBean extends LockBeanBase {

    public static final String KEY = "LockLensBean";

    /** Lens background colour. */
    public int bgColor = 0xFF202020;
    /** Saturation, 0..2.5. */
    public float saturation = 1.0f;
    /** Vertical lens position, -1..1. */
    public float posY = 0f;
    /** Lens outline colour. */
    public int strokeColor = 0xFFFFFFFF;
    /** Background is the blurred wallpaper instead of bgColor. */
    public boolean bgColorWithBlur = true;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String bgColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int bgColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int bgColorBrightness = 100;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String strokeColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int strokeColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int strokeColorBrightness = 100;

    public static LockLensBean get() {
        LockLensBean bean = BeanStore.load(KEY, LockLensBean.class);
        return bean != null ? bean : new LockLensBean();
    }

    public static void set(LockLensBean bean) {
        BeanStore.save(KEY, bean);
    }
}
