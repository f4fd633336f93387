/*
 * Gives Gson the generic type List<String> so pruneCache can parse its stored path list.
 */
package depth;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListToken extends TypeToken<List<String>> {
    public StringListToken() {}
}
