/*
 * Captures the generic type ArrayList of PicType so Gson can rebuild the stored list.
 */
package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 图片分类列表的类型令牌
 */
class PicTypeListToken extends TypeToken<ArrayList<PicType>> {
    public PicTypeListToken() {
        super();
    }
}
