package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Main lock-screen effects (tab list of the lock page). The list holds the tabs in the order they
 * are shown; a paid effect has isFree false and is unlocked through LockManager. The chosen type
 * is saved in AppStorage.getIdCache() under "main_lock_effect_type".
 */
public class LockEffectBean {

    public static final String KEY = "main_lock_effect_type";

    public static final ArrayList<LockEffectBean> mainEffect = new ArrayList<>();

    static {
        mainEffect.add(new LockEffectBean("none", "None", true, false));
        mainEffect.add(new LockEffectBean("blur", "Blur", false, false));
        mainEffect.add(new LockEffectBean("frost", "Frost", true, false));
        mainEffect.add(new LockEffectBean("glass", "Glass", false, false));
        mainEffect.add(new LockEffectBean("glass2", "Glass Grid", false, false));
        mainEffect.add(new LockEffectBean("glass3", "Glass Ripple", false, false));
        mainEffect.add(new LockEffectBean("lens", "Lens", false, false));
        mainEffect.add(new LockEffectBean("hole", "Hole", true, false));
        mainEffect.add(new LockEffectBean("voronoi", "Voronoi", true, false));
        mainEffect.add(new LockEffectBean("brushed", "Brushed", false, false));
        mainEffect.add(new LockEffectBean("dot", "Dots", false, false));
        mainEffect.add(new LockEffectBean("card", "Card", false, false));
        mainEffect.add(new LockEffectBean("card2", "Photo Cards", false, false));
        mainEffect.add(new LockEffectBean("apart", "Apart", true, false));
        mainEffect.add(new LockEffectBean("dof", "Clock", false, false));
        mainEffect.add(new LockEffectBean("gen3d", "3D Depth", false, false));
        mainEffect.add(new LockEffectBean("3dwindow", "3D Window", false, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public LockEffectBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "none" when nothing was chosen yet. */
    public static String getMainLockEffectType() {
        return AppStorage.getIdCache().getString(KEY, "none");
    }

    public static void setMainLockEffectType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }

    /** Position of the saved type in mainEffect, 0 when it is not there. */
    public static int getMainLockEffectIndex() {
        String type = getMainLockEffectType();
        for (int i = 0; i < mainEffect.size(); i++) {
            if (mainEffect.get(i).type.equals(type)) {
                return i;
            }
        }
        return 0;
    }
}
