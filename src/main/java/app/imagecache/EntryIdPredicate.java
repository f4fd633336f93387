/*
 * Matches a Map.Entry whose value equals the stored id. The id is boxed so that Long.equals
 * compares the numbers rather than the references.
 */
package app.imagecache;

import java.util.Map;
import java.util.function.Predicate;

public final class EntryIdPredicate implements Predicate {
    public final long id;

    public EntryIdPredicate(long id) {
        this.id = id;
    }

    public final boolean test(Object item) {
        return ((Map.Entry) item).getValue().equals(Long.valueOf(this.id));
    }
}
