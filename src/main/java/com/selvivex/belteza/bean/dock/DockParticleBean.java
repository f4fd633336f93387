package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;
import com.selvivex.belteza.bean.ColorBean;

/**
 * Dock particle effect settings. Saved as JSON in AppStorage.getIdCache() under "DockParticleBean"
 * plus "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockParticleBean {

    public static final String KEY = "DockParticleBean";

    /** Particle count, 2 x seek bar. */
    public int count = 200;
    /** Particle size in px. */
    public int size = 8;
    /** Index into ColorBean.colorCommonList. */
    public int colorIndex = 0;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockParticleBean get(int position) {
        DockParticleBean bean = BeanStore.load(KEY + "_" + position, DockParticleBean.class);
        return bean != null ? bean : new DockParticleBean();
    }

    public static void set(DockParticleBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }

    /** The chosen colour index, kept inside ColorBean.color3List. */
    public int getBlurColorIndex() {
        if (colorIndex < 0 || colorIndex >= ColorBean.color3List.length) {
            return 0;
        }
        return colorIndex;
    }
}
