/*
 * Gson type token carrying List<RectF>, so that a JSON array parses into RectF objects.
 */
package app.effect.mondrian;

import android.graphics.RectF;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RectFListTypeToken extends TypeToken<List<RectF>> {
}
