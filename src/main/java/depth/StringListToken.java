package depth;

import java.util.List;

import typeinfo.TypeHolder;

/**
 * Subclassing fixes List<String> as the type argument, which pruneCache hands to Gson to read the
 * stored path list.
 */
class StringListToken extends TypeHolder<List<String>> {
    public StringListToken() {}
}
