package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen frost effect settings (the page has no controls). Saved as JSON in
 * AppStorage.getIdCache() under "LockFrostBean"; a missing or unreadable entry gives the defaults
 * below.
 */
public class LockFrostBean extends LockBeanBase {

    public static final String KEY = "LockFrostBean";


    public static LockFrostBean get() {
        LockFrostBean bean = BeanStore.load(KEY, LockFrostBean.class);
        return bean != null ? bean : new LockFrostBean();
    }

    public static void set(LockFrostBean bean) {
        BeanStore.save(KEY, bean);
    }
}
