package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor brushed-metal settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorBrushedBean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorBrushedBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorBrushedBean";

    /** 0 horizontal brush strokes, 1 vertical. */
    public float orientation = 0f;
    /** Stroke strength, 1 + seek bar. */
    public float intensity = 5f;
    /** Stroke scale, 0.1 + seek bar / 20. */
    public float scale = 0.6f;
    /** Brightness, 1 + seek bar / 300. */
    public float brightness = 1.0f;
    /** Asset path of the brush texture. */
    public String typePath = "image/brushed.jpg";

    public static SolviNorBrushedBean createDefault() {
        return new SolviNorBrushedBean();
    }

    public static SolviNorBrushedBean get() {
        SolviNorBrushedBean bean = BeanStore.load(KEY, SolviNorBrushedBean.class);
        return bean != null ? bean : new SolviNorBrushedBean();
    }

    public static void set(SolviNorBrushedBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorBrushedBean d = new SolviNorBrushedBean();
        orientation = d.orientation;
        intensity = d.intensity;
        scale = d.scale;
        brightness = d.brightness;
        typePath = d.typePath;
        set(this);
    }
}
