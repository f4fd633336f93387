package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen glass-squares effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "HomeGlass2Bean"; a missing or unreadable entry gives the defaults below.
 */
public class HomeGlass2Bean {

    public static final String KEY = "HomeGlass2Bean";

    /** Square grid density, seek bar / 5000. */
    public float squares = 0.05f;
    /** Grid angle in degrees. */
    public float angle = 45f;

    public static HomeGlass2Bean get() {
        HomeGlass2Bean bean = BeanStore.load(KEY, HomeGlass2Bean.class);
        return bean != null ? bean : new HomeGlass2Bean();
    }

    public static void set(HomeGlass2Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
