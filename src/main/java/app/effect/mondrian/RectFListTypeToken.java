package app.effect.mondrian;

import android.graphics.RectF;

import app.reflect.TypeReference;

import java.util.List;

/**
 * Captures List<RectF> as a runtime type so Gson can rebuild the generic list.
 */
class RectFListTypeToken extends TypeReference<List<RectF>> {
}
