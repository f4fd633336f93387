package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * Picture-processor ("SolviNor") effects (tab list of the picture editor). The list holds the tabs
 * in the order they are shown; a paid effect has isFree false and is unlocked through LockManager.
 * The chosen type is saved in AppStorage.getIdCache() under "solvinor_type".
 */
public class SolviNorBean {

    public static final String KEY = "solvinor_type";

    public static final ArrayList<SolviNorBean> solviNor = new ArrayList<>();

    static {
        solviNor.add(new SolviNorBean("color", "Color", true, false));
        solviNor.add(new SolviNorBean("blur", "Blur", false, false));
        solviNor.add(new SolviNorBean("frost", "Frost", true, false));
        solviNor.add(new SolviNorBean("glass2", "Glass Grid", false, false));
        solviNor.add(new SolviNorBean("glass3", "Glass Ripple", false, false));
        solviNor.add(new SolviNorBean("dot", "Dots", false, false));
        solviNor.add(new SolviNorBean("oil", "Oil Paint", false, false));
        solviNor.add(new SolviNorBean("hole", "Hole", true, false));
        solviNor.add(new SolviNorBean("particle", "Particles", true, false));
        solviNor.add(new SolviNorBean("pixel", "Pixel", true, false));
        solviNor.add(new SolviNorBean("voronoi", "Voronoi", true, false));
        solviNor.add(new SolviNorBean("bokeh", "Bokeh", true, false));
        solviNor.add(new SolviNorBean("raindrop", "Raindrop", true, false));
        solviNor.add(new SolviNorBean("brushed", "Brushed", false, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public String type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public SolviNorBean(String type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, "color" when nothing was chosen yet. */
    public static String getSolviNorType() {
        return AppStorage.getIdCache().getString(KEY, "color");
    }

    public static void setSolviNorType(String type) {
        AppStorage.getIdCache().putString(KEY, type);
    }
}
