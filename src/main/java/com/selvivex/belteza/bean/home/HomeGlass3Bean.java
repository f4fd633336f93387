package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Home-screen glass3 effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "HomeGlass3Bean"; a missing or unreadable entry gives the defaults below.
 */
public class HomeGlass3Bean {

    public static final String KEY = "HomeGlass3Bean";

    /** Distortion strength, 0.6 + seek bar / 100. */
    public float intensity = 1.0f;
    /** Texture scale (drawn at most 1.5). */
    public float scale = 1.2f;
    /** Asset path of the distortion texture. */
    public String typePath = "image/glass_distort1.jpg";

    public static HomeGlass3Bean get() {
        HomeGlass3Bean bean = BeanStore.load(KEY, HomeGlass3Bean.class);
        return bean != null ? bean : new HomeGlass3Bean();
    }

    public static void set(HomeGlass3Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
