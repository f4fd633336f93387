/*
 * Makes a new, empty container on each l() call, with the concrete class chosen by the type code
 * fixed at construction. The nine constants cover codes 0 to 8 and serve
 * ConstructorRegistry.create as defaults for collection and map types.
 */
package app.reflect2;

import com.google.gson.internal.o_2;
import com.google.gson.internal.p_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CollectionFactory implements p_2 {
    public static final CollectionFactory CONCURRENT_HASH_MAP = new CollectionFactory(0);
    public static final CollectionFactory CONCURRENT_SKIP_LIST_MAP = new CollectionFactory(1);
    public static final CollectionFactory LINKED_HASH_MAP = new CollectionFactory(2);
    public static final CollectionFactory LINKED_TREE_MAP = new CollectionFactory(3);
    public static final CollectionFactory ARRAY_LIST = new CollectionFactory(4);
    public static final CollectionFactory ARRAY_DEQUE = new CollectionFactory(5);
    public static final CollectionFactory LINKED_HASH_SET = new CollectionFactory(6);
    public static final CollectionFactory TREE_MAP = new CollectionFactory(7);
    public static final CollectionFactory TREE_SET = new CollectionFactory(8);

    /**
     * Selects the branch in l(); any value outside 0 to 7, not only 8, yields a TreeSet.
     */
    public final int type;

    public CollectionFactory(int n) {
        this.type = n;
    }

    @Override
    public final Object l() {
        // Because every call builds a fresh object, one shared constant can serve all callers.
        switch (this.type) {
            case 0:
                return new ConcurrentHashMap();
            case 1:
                return new ConcurrentSkipListMap();
            case 2:
                return new LinkedHashMap();
            case 3:
                // Code 3, LINKED_TREE_MAP, builds o_2 with true rather than a java.util class.
                return new o_2(true);
            case 4:
                return new ArrayList();
            case 5:
                return new ArrayDeque();
            case 6:
                return new LinkedHashSet();
            case 7:
                return new TreeMap();
            default:
                return new TreeSet();
        }
    }
}
