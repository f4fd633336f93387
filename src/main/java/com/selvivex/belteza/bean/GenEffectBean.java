package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Generated-wallpaper effects (tab list of the Gen panel). The list holds the tabs in the order
 * they are shown; a paid effect has isFree false and is unlocked through LockManager. The chosen
 * type is saved in AppStorage.getIdCache() under "gen_effect_type".
 */
public class GenEffectBean {

    public static final String KEY = "gen_effect_type";

    public static final ArrayList<GenEffectBean> effect = new ArrayList<>();

    static {
        effect.add(new GenEffectBean("pure", "Pure", true, false));
        effect.add(new GenEffectBean("gradient", "Gradient", true, false));
        effect.add(new GenEffectBean("flow", "Flow", true, false));
        effect.add(new GenEffectBean("mondrian", "Mondrian", false, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public GenEffectBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "pure" when nothing was chosen yet. */
    public static String getGenEffectType() {
        return AppStorage.getIdCache().getString(KEY, "pure");
    }

    public static void setGenEffectType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }
}
