/*
 * Supplies a new empty ArrayList for each pooled list.
 */
package pool.factory;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory implements ObjectFactory<List<Object>> {

    public final List<Object> create() {
        return new ArrayList<>();
    }
}
