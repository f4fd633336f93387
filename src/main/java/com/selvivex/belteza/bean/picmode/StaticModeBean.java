package com.selvivex.belteza.bean.picmode;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Static picture mode settings (the page has no controls). Saved as JSON in
 * AppStorage.getIdCache() under "StaticModeBean"; a missing or unreadable entry gives the defaults
 * below.
 */
public class StaticModeBean {

    public static final String KEY = "StaticModeBean";


    public static StaticModeBean get() {
        StaticModeBean bean = BeanStore.load(KEY, StaticModeBean.class);
        return bean != null ? bean : new StaticModeBean();
    }

    public static void set(StaticModeBean bean) {
        BeanStore.save(KEY, bean);
    }
}
