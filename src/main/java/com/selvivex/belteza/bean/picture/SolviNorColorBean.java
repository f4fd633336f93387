package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor colour (hue/saturation/brightness) settings. Saved as JSON in
 * AppStorage.getIdCache() under "SolviNorColorBean"; a missing or unreadable entry gives the
 * defaults below.
 */
public class SolviNorColorBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorColorBean";

    /** Unchanged picture: no hue shift, saturation 1, brightness 1. */
    public static final float[] ORIGIN_HSB = {0.0f, 1.0f, 1.0f};

    /** Hue shift (0..1), saturation and brightness (1 = unchanged). */
    public float[] hsb = ORIGIN_HSB.clone();

    public static SolviNorColorBean createDefault() {
        return new SolviNorColorBean();
    }

    public static SolviNorColorBean get() {
        SolviNorColorBean bean = BeanStore.load(KEY, SolviNorColorBean.class);
        return bean != null ? bean : new SolviNorColorBean();
    }

    public static void set(SolviNorColorBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorColorBean d = new SolviNorColorBean();
        hsb = d.hsb;
        set(this);
    }
}
