package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor glass3 settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorGlass3Bean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorGlass3Bean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorGlass3Bean";

    /** Asset path of the distortion texture. */
    public String typePath = "image/glass_distort1.jpg";
    /** Distortion, seek bar / 100. */
    public float intensity = 0.5f;
    /** Texture scale, 0.01 + seek bar / 100. */
    public float scale = 0.5f;

    public static SolviNorGlass3Bean createDefault() {
        return new SolviNorGlass3Bean();
    }

    public static SolviNorGlass3Bean get() {
        SolviNorGlass3Bean bean = BeanStore.load(KEY, SolviNorGlass3Bean.class);
        return bean != null ? bean : new SolviNorGlass3Bean();
    }

    public static void set(SolviNorGlass3Bean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorGlass3Bean d = new SolviNorGlass3Bean();
        typePath = d.typePath;
        intensity = d.intensity;
        scale = d.scale;
        set(this);
    }
}
