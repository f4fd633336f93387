package app.model;

import java.util.ArrayList;

/**
 * 图片分类列表的类型令牌
 */
class PicTypeListToken extends m3.a_2<ArrayList<PicType>> {
    /**
     * loadTypes passes the getType() result of this token to Gson as the target list type.
     */
    public PicTypeListToken() {
        super();
    }
}
