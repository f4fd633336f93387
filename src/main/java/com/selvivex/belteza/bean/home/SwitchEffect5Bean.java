package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Settings of the switch effect 5 page (it has no controls). Saved as JSON in
 * AppStorage.getIdCache() under "SwitchEffect5Bean"; a missing or unreadable entry gives the
 * defaults below.
 */
public class SwitchEffect5Bean {

    public static final String KEY = "SwitchEffect5Bean";


    public static SwitchEffect5Bean get() {
        SwitchEffect5Bean bean = BeanStore.load(KEY, SwitchEffect5Bean.class);
        return bean != null ? bean : new SwitchEffect5Bean();
    }

    public static void set(SwitchEffect5Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
