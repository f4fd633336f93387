package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Dock effects (tab list of the dock page). "none" (dock switched off) has no tab; the page opens
 * on tab 1 (dock_effect_pos defaults to 1), so the default type is the one at index 1. The list
 * holds the tabs in the order they are shown; a paid effect has isFree false and is unlocked
 * through LockManager. The chosen type is saved in AppStorage.getIdCache() under
 * "dock_effect_type".
 */
public class DockEffectBean {

    public static final String KEY = "dock_effect_type";

    public static final ArrayList<DockEffectBean> dockEffect = new ArrayList<>();

    static {
        dockEffect.add(new DockEffectBean("frost", "Frost", false, false));
        dockEffect.add(new DockEffectBean("blur", "Blur", false, false));
        dockEffect.add(new DockEffectBean("glass2", "Glass Grid", false, false));
        dockEffect.add(new DockEffectBean("glass3", "Glass Ripple", false, false));
        dockEffect.add(new DockEffectBean("glass4", "Glass Wave", true, false));
        dockEffect.add(new DockEffectBean("liquid_glass", "Liquid Glass", false, false));
        dockEffect.add(new DockEffectBean("dot", "Dots", false, false));
        dockEffect.add(new DockEffectBean("brushed", "Brushed", false, false));
        dockEffect.add(new DockEffectBean("voronoi", "Voronoi", true, false));
        dockEffect.add(new DockEffectBean("particle", "Particles", false, false));
        dockEffect.add(new DockEffectBean("magnifier", "Magnifier", true, false));
        dockEffect.add(new DockEffectBean("image", "Picture", true, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public DockEffectBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "blur" when nothing was chosen yet. */
    public static String getDockEffectType() {
        return AppStorage.getIdCache().getString(KEY, "blur");
    }

    public static void setDockEffectType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }
}
