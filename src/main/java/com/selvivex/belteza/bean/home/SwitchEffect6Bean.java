package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Settings of the switch effect 6 page (it has no controls). Saved as JSON in
 * AppStorage.getIdCache() under "SwitchEffect6Bean"; a missing or unreadable entry gives the
 * defaults below.
 */
public class SwitchEffect6Bean {

    public static final String KEY = "SwitchEffect6Bean";


    public static SwitchEffect6Bean get() {
        SwitchEffect6Bean bean = BeanStore.load(KEY, SwitchEffect6Bean.class);
        return bean != null ? bean : new SwitchEffect6Bean();
    }

    public static void set(SwitchEffect6Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
