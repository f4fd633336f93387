/*
 * Saves a single float setting, cellSize, as JSON in the AppStorage id cache under
 * PICTURE_EFFECT_VORONOI_BEAN. get reads and decodes it, returning a default bean on null or on
 * any exception; set overwrites the entry; reset sets cellSize back to 0.0 and stores the result.
 */
package com.selvivex.belteza.bean.picture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config4.AppStorage;

public class SolviNorVoronoiBean extends SolviNorBaseBean {
    public static final String PICTURE_EFFECT_VORONOI_BEAN = "SolviNorVoronoiBean";

    /**
     * 蜂窝单元大小
     */
    public static final float CELL_SIZE = 0.0f;

    public float cellSize = CELL_SIZE;
    public static SolviNorVoronoiBean createDefault() {
        return new SolviNorVoronoiBean();
    }

    public static SolviNorVoronoiBean get() {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.serializeSpecialFloatingPointValues();
            SolviNorVoronoiBean bean =builder.create().fromJson(AppStorage.getIdCache().getString(PICTURE_EFFECT_VORONOI_BEAN, ""), SolviNorVoronoiBean.class);
            if (bean==null) {
                bean = createDefault();
            }
            return bean;
        } catch (Exception e) {
            return createDefault();
        }

    }

    public static void set(SolviNorVoronoiBean bean) {
        AppStorage.getIdCache().putString(PICTURE_EFFECT_VORONOI_BEAN, new Gson().toJson(bean));
    }

    /**
     * Mutates this instance, so anything holding it sees the default too, then persists it in
     * place of whatever was stored before.
     */
    public void reset() {
        cellSize = CELL_SIZE;
        SolviNorVoronoiBean.set(this);
    }
}
