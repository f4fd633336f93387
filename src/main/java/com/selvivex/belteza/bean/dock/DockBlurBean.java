package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;
import com.selvivex.belteza.bean.ColorBean;

/**
 * Dock blur effect settings. Saved as JSON in AppStorage.getIdCache() under "DockBlurBean" plus
 * "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockBlurBean {

    public static final String KEY = "DockBlurBean";

    /** 0 light (mip blur weight from blurLIntensity), 1 heavy (radius from blurHIntensity). */
    public int blurMode = 0;
    /** Light blur strength, seek bar 0..39. */
    public float blurLIntensity = 20f;
    /** Heavy blur strength, seek bar value. */
    public float blurHIntensity = 40f;
    /** Tint taken from the wallpaper palette instead of the chosen colour. */
    public boolean blurColorWitchWpDomain = true;
    /** Tint alpha, 0..1. */
    public float transparency = 0.3f;
    /** Index into ColorBean.color1List. */
    public int blurColorIndex = 0;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockBlurBean get(int position) {
        DockBlurBean bean = BeanStore.load(KEY + "_" + position, DockBlurBean.class);
        return bean != null ? bean : new DockBlurBean();
    }

    public static void set(DockBlurBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }

    /** The chosen tint index, kept inside ColorBean.color1List. */
    public int getBlurColorIndex() {
        if (blurColorIndex < 0 || blurColorIndex >= ColorBean.color1List.length) {
            return 0;
        }
        return blurColorIndex;
    }

    public void setBlurColorIndex(int index) {
        blurColorIndex = index;
    }
}
