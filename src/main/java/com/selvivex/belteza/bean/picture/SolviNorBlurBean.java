package com.selvivex.belteza.bean.picture;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Picture processor blur settings. Saved as JSON in AppStorage.getIdCache() under
 * "SolviNorBlurBean"; a missing or unreadable entry gives the defaults below.
 */
public class SolviNorBlurBean extends SolviNorBaseBean {

    public static final String KEY = "SolviNorBlurBean";

    /** Blur radius (seek bar). */
    public int blur = 20;
    /** Blur direction: 0 both, 1 vertical, 2 horizontal. */
    public int blurDir = 0;

    public static SolviNorBlurBean createDefault() {
        return new SolviNorBlurBean();
    }

    public static SolviNorBlurBean get() {
        SolviNorBlurBean bean = BeanStore.load(KEY, SolviNorBlurBean.class);
        return bean != null ? bean : new SolviNorBlurBean();
    }

    public static void set(SolviNorBlurBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Puts every field back to its default and saves the result. */
    public void reset() {
        SolviNorBlurBean d = new SolviNorBlurBean();
        blur = d.blur;
        blurDir = d.blurDir;
        set(this);
    }
}
