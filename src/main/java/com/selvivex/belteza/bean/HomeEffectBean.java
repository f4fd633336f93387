package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Home-screen effects (tab list of the home page). The list holds the tabs in the order they are
 * shown; a paid effect has isFree false and is unlocked through LockManager. The chosen type is
 * saved in AppStorage.getIdCache() under "home_effect_type".
 */
public class HomeEffectBean {

    public static final String KEY = "home_effect_type";

    public static final ArrayList<HomeEffectBean> homeEffect = new ArrayList<>();

    static {
        homeEffect.add(new HomeEffectBean("none", "None", true, false));
        homeEffect.add(new HomeEffectBean("blur", "Blur", false, false));
        homeEffect.add(new HomeEffectBean("glass", "Glass", false, false));
        homeEffect.add(new HomeEffectBean("glass2", "Glass Grid", false, false));
        homeEffect.add(new HomeEffectBean("glass3", "Glass Ripple", false, false));
        homeEffect.add(new HomeEffectBean("dot", "Dots", false, false));
        homeEffect.add(new HomeEffectBean("voronoi", "Voronoi", true, false));
        homeEffect.add(new HomeEffectBean("brushed", "Brushed", false, false));
        homeEffect.add(new HomeEffectBean("cell", "Cells", false, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public HomeEffectBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "none" when nothing was chosen yet. */
    public static String getHomeEffectType() {
        return AppStorage.getIdCache().getString(KEY, "none");
    }

    public static void setSwitchEffectType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }
}
