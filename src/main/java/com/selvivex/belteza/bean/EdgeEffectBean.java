package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Edge effects drawn over the lock screen (tab list of the edge page). The list holds the tabs in
 * the order they are shown; a paid effect has isFree false and is unlocked through LockManager.
 * The chosen type is saved in AppStorage.getIdCache() under "edge_effect_type".
 */
public class EdgeEffectBean {

    public static final String KEY = "edge_effect_type";

    public static final ArrayList<EdgeEffectBean> edgeEffect = new ArrayList<>();

    static {
        edgeEffect.add(new EdgeEffectBean("none", "None", true, false));
        edgeEffect.add(new EdgeEffectBean("hole", "Hole", true, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public EdgeEffectBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "none" when nothing was chosen yet. */
    public static String getEdgeEffectType() {
        return AppStorage.getIdCache().getString(KEY, "none");
    }

    public static void setEdgeEffectType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }
}
