/*
 * Empties a list before it goes back to a pool, so a reused list starts with no elements.
 */
package pool.factory;

import java.util.List;

public final class ListResetter implements Resetter<List<Object>> {

    public final void reset(List<Object> list) {
        list.clear();
    }
}
