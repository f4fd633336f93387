package com.selvivex.belteza.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.config4.AppStorage;

/**
 * Reads and writes the settings beans as JSON in AppStorage.getIdCache(), the way the picture
 * beans (SolviNorHoleBean and its siblings) do: lenient reading with nulls and special floats
 * kept, a missing or unreadable entry giving null so the caller falls back to its defaults.
 */
public final class BeanStore {

    private BeanStore() {
    }

    public static <T> T load(String key, Class<T> cls) {
        try {
            String json = AppStorage.getIdCache().getString(key, "");
            if (json == null || json.isEmpty()) {
                return null;
            }
            Gson gson = new GsonBuilder().serializeNulls().serializeSpecialFloatingPointValues().create();
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void save(String key, Object bean) {
        AppStorage.getIdCache().putString(key, new GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(bean));
    }
}
