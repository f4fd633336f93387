package com.selvivex.belteza.bean.dock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Position and size of the dock. Saved as JSON in AppStorage.getIdCache() under "DockPosBean" plus
 * "_" and the position; a missing or unreadable entry gives the defaults below.
 */
public class DockPosBean {

    public static final String KEY = "DockPosBean";

    /** Dock width as a fraction of the screen width (0.5..1). */
    public float width = 0.9f;
    /** Top edge, in screen-width units above the bottom of the screen. */
    public float topPosition = 0.14f;
    /** Bottom edge, same units; kept at least 0.1 below the top. */
    public float bottomPosition = 0.03f;
    /** Corner radius, 0..0.5. */
    public float radius = 0.25f;

    /** Settings of the dock at this position (0 is the only dock the app draws). */
    public static DockPosBean get(int position) {
        DockPosBean bean = BeanStore.load(KEY + "_" + position, DockPosBean.class);
        return bean != null ? bean : new DockPosBean();
    }

    public static void set(DockPosBean bean, int position) {
        BeanStore.save(KEY + "_" + position, bean);
    }

    public float getHeight() {
        return topPosition - bottomPosition;
    }

    public float getCenterY() {
        return (topPosition + bottomPosition) / 2.0f;
    }
}
