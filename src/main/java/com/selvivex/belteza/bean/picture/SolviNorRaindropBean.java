/*
 * Persists two float settings as JSON under the key PICTURE_EFFECT_RAINDROP_BEAN in the AppStorage
 * id cache. get turns the stored string back into a bean and substitutes a default one when it
 * decodes to null or throws. set writes the current values, and reset restores size 0.00 and
 * density 0.5 and saves them right away.
 */
package com.selvivex.belteza.bean.picture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config4.AppStorage;

public class SolviNorRaindropBean extends SolviNorBaseBean {
    public static final String PICTURE_EFFECT_RAINDROP_BEAN = "SolviNorRaindropBean";

    /**
     * 雨滴大小强度
     */
    public static final float RAIN_SIZE = 0.00f;
    /**
     * 雨滴密度强度
     */
    public static final float RAIN_DENSITY = 0.5f;

    public float rainSize = RAIN_SIZE;
    public float rainDensity = RAIN_DENSITY;
    public static SolviNorRaindropBean createDefault() {
        SolviNorRaindropBean bean = new SolviNorRaindropBean();
        return bean;
    }

    public static SolviNorRaindropBean get() {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.serializeSpecialFloatingPointValues();
            SolviNorRaindropBean bean = builder.create().fromJson(AppStorage.getIdCache().getString(PICTURE_EFFECT_RAINDROP_BEAN, ""), SolviNorRaindropBean.class);
            if (bean == null) {
                bean = createDefault();
            }
            return bean;
        } catch (Exception e) {
            return createDefault();
        }
    }

    public static void set(SolviNorRaindropBean bean) {
        // A plain Gson refuses NaN or infinite floats, so rainSize and rainDensity must be finite
        // or this call throws.
        AppStorage.getIdCache().putString(PICTURE_EFFECT_RAINDROP_BEAN, new Gson().toJson(bean));
    }

    public void reset() {
        rainDensity = RAIN_DENSITY;
        rainSize = RAIN_SIZE;
        SolviNorRaindropBean.set(this);
    }
}
