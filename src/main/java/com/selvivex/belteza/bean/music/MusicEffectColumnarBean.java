package com.selvivex.belteza.bean.music;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Settings of the columnar music effect page. Saved as JSON in AppStorage.getIdCache() under
 * "MusicEffectColumnarBean"; a missing or unreadable entry gives the defaults below.
 */
public class MusicEffectColumnarBean {

    public static final String KEY = "MusicEffectColumnarBean";


    public static MusicEffectColumnarBean get() {
        MusicEffectColumnarBean bean = BeanStore.load(KEY, MusicEffectColumnarBean.class);
        return bean != null ? bean : new MusicEffectColumnarBean();
    }

    public static void set(MusicEffectColumnarBean bean) {
        BeanStore.save(KEY, bean);
    }
}
