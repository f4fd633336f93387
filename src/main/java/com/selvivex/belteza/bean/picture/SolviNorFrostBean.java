package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor frost settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorFrostBean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorFrostBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorFrostBean";

    /** Frost strength, seek bar / 200. */
    public float frost = 0.5f;

    public static SolviNorFrostBean createDefault() {
        return new SolviNorFrostBean();
    }

    public static SolviNorFrostBean get() {
        SolviNorFrostBean bean = BeanStore.load(KEY, SolviNorFrostBean.class);
        return bean != null ? bean : new SolviNorFrostBean();
    }

    public static void set(SolviNorFrostBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorFrostBean d = new SolviNorFrostBean();
        frost = d.frost;
        set(this);
    }
}
