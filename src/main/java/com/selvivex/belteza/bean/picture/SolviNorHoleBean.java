/*
 * Keeps two float settings for the effect saved under the key PICTURE_EFFECT_HOLE_BEAN, stored as
 * JSON in the AppStorage id cache. get decodes that JSON and falls back to a default instance, set
 * encodes the bean and overwrites the entry, and reset puts the defaults back and saves them at
 * once.
 */
package com.selvivex.belteza.bean.picture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config4.AppStorage;

public class SolviNorHoleBean extends SolviNorBaseBean {
    public static final String PICTURE_EFFECT_HOLE_BEAN = "SolviNorHoleBean";

    /**
     *边缘拉伸
     */
    public static final float BLACK_BORDER_EXTEND = 0.0f;
    /**
     *黑边幅度
     */
    public static final float BLACK_BORDER_INTENSITY = 20.0f;

    public float blackBorderExtend = BLACK_BORDER_EXTEND;
    public float blackBorderIntensity = BLACK_BORDER_INTENSITY;

    public static SolviNorHoleBean createDefault() {
        return new SolviNorHoleBean();
    }

    public static SolviNorHoleBean get() {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.serializeSpecialFloatingPointValues();
            // Gson returns null for the empty string passed as the missing-key default. It also
            // builds the bean through its no-argument constructor, so JSON that lacks a key leaves
            // that field at its initial default.
            SolviNorHoleBean bean = builder.create().fromJson(AppStorage.getIdCache().getString(PICTURE_EFFECT_HOLE_BEAN, ""), SolviNorHoleBean.class);
            if (bean == null) {
                bean = createDefault();
            }
            return bean;
        } catch (Exception e) {
            return createDefault();
        }
    }

    public static void set(SolviNorHoleBean bean) {
        AppStorage.getIdCache().putString(PICTURE_EFFECT_HOLE_BEAN, new Gson().toJson(bean));
    }

    public void reset() {
        blackBorderExtend = BLACK_BORDER_EXTEND;
        blackBorderIntensity = BLACK_BORDER_INTENSITY;
        SolviNorHoleBean.set(this);
    }

}
