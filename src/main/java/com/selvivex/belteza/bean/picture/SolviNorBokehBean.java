package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor bokeh settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorBokehBean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorBokehBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorBokehBean";

    /** Bokeh blur, seek bar / 30. */
    public float blur = 10f;
    /** Bokeh radius, 1.5 + seek bar / 20. */
    public float radius = 3f;
    /** Highlight intensity, 1 + seek bar / 50. */
    public float intensity = 2f;

    public static SolviNorBokehBean createDefault() {
        return new SolviNorBokehBean();
    }

    public static SolviNorBokehBean get() {
        SolviNorBokehBean bean = BeanStore.load(KEY, SolviNorBokehBean.class);
        return bean != null ? bean : new SolviNorBokehBean();
    }

    public static void set(SolviNorBokehBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorBokehBean d = new SolviNorBokehBean();
        blur = d.blur;
        radius = d.radius;
        intensity = d.intensity;
        set(this);
    }
}
