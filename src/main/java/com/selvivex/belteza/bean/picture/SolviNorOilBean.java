/*
 * Stores one integer setting as JSON in the AppStorage id cache under the key
 * PICTURE_EFFECT_OIL_BEAN. get returns the decoded bean or a new default one, set overwrites the
 * stored JSON, and reset restores intensity to 0 before saving.
 */
package com.selvivex.belteza.bean.picture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config4.AppStorage;

public class SolviNorOilBean extends SolviNorBaseBean {
    public static final String PICTURE_EFFECT_OIL_BEAN = "SolviNorOilBean";

    /**
     * 强度
     */
    public static final int INTENSITY = 0;

    public int intensity = INTENSITY;

    public static SolviNorOilBean createDefault() {
        return new SolviNorOilBean();
    }

    public static SolviNorOilBean get() {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.serializeSpecialFloatingPointValues();
            SolviNorOilBean bean = builder.create().fromJson(AppStorage.getIdCache().getString(PICTURE_EFFECT_OIL_BEAN, ""), SolviNorOilBean.class);
            if (bean == null) {
                bean = createDefault();
            }
            return bean;
        } catch (Exception e) {
            return createDefault();
        }
    }

    public static void set(SolviNorOilBean bean) {
        AppStorage.getIdCache().putString(PICTURE_EFFECT_OIL_BEAN, new Gson().toJson(bean));
    }

    public void reset() {
        intensity = INTENSITY;
        SolviNorOilBean.set(this);
    }
}
