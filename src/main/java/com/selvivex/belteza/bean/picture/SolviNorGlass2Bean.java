package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor glass-squares settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorGlass2Bean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorGlass2Bean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorGlass2Bean";

    /** Square grid density. */
    public float squares = 0.05f;
    /** Distortion. */
    public float distort = 0.5f;
    /** Extra blur, seek bar / 2. */
    public int blur = 10;
    /** Grid angle in degrees. */
    public float angle = 45f;

    public static SolviNorGlass2Bean createDefault() {
        return new SolviNorGlass2Bean();
    }

    public static SolviNorGlass2Bean get() {
        SolviNorGlass2Bean bean = BeanStore.load(KEY, SolviNorGlass2Bean.class);
        return bean != null ? bean : new SolviNorGlass2Bean();
    }

    public static void set(SolviNorGlass2Bean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorGlass2Bean d = new SolviNorGlass2Bean();
        squares = d.squares;
        distort = d.distort;
        blur = d.blur;
        angle = d.angle;
        set(this);
    }
}
