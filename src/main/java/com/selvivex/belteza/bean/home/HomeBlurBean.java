package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen blur effect settings. Saved as JSON in AppStorage.getIdCache() under "HomeBlurBean";
 * a missing or unreadable entry gives the defaults below.
 */
public class HomeBlurBean {

    public static final String KEY = "HomeBlurBean";

    /** Blur strength, 0.3 + seek bar / 300. */
    public float blur = 1.0f;

    public static HomeBlurBean get() {
        HomeBlurBean bean = BeanStore.load(KEY, HomeBlurBean.class);
        return bean != null ? bean : new HomeBlurBean();
    }

    public static void set(HomeBlurBean bean) {
        BeanStore.save(KEY, bean);
    }
}
