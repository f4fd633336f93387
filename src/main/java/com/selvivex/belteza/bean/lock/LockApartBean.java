package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

import java.io.File;

import app.model.WallpaperItem;

/**
 * Lock-screen apart effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockApartBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockApartBean extends LockBeanBase {

    public static final String KEY = "LockApartBean";

    /** Copy of the picked picture. */
    public String originPath = WallpaperItem.mainEffectApartPath + File.separator + "origin.jpg";
    /** Cropped picture. */
    public String cropPath = WallpaperItem.mainEffectApartPath + File.separator + "crop.jpg";

    public static LockApartBean get() {
        LockApartBean bean = BeanStore.load(KEY, LockApartBean.class);
        return bean != null ? bean : new LockApartBean();
    }

    public static void set(LockApartBean bean) {
        BeanStore.save(KEY, bean);
    }
}
