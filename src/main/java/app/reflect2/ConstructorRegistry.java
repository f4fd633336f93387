/*
 * create picks an instance-building strategy, a p_2, for a TypeToken by trying in order: enum
 * collections, a declared no-argument constructor, default collection and map classes from
 * CollectionFactory, and finally an error carrier or TaskHolder. getOrCreateBucket and
 * findSubtypes share a tag-to-list map and an ordered tag list, and both are synchronized on the
 * instance. The no-arg constructor sets kind 1 and makes fresh containers; the other constructor
 * takes them from the caller and sets kind 0, which changes only toString.
 */
package app.reflect2;

import app.core.TaskHolder;
import app.reflection.ReflectionHelper;
import app.registry.TypeTriple;
import app.types.TypeToken;
import app.ui2.ServiceHub;

import com.google.gson.internal.d;
import com.google.gson.internal.g;
import com.google.gson.internal.h;
import com.google.gson.internal.i_2;
import com.google.gson.internal.p_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorRegistry {

    public final int kind;
    public final HashMap mappings;
    public final ArrayList names;

    public ConstructorRegistry() {
        this.kind = 1;
        this.names = new ArrayList();
        this.mappings = new HashMap();
    }

    /**
     * Throws ClassCastException whenever mappings holds a value under the full Type or the raw
     * class, before any other check runs.
     */
    public p_2 create(TypeToken typeToken) {
        p_2 carrier;
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        if (this.mappings.get(type) != null || this.mappings.get(rawType) != null) {
            throw new ClassCastException();
        }
        if (EnumSet.class.isAssignableFrom(rawType)) {
            carrier = new h(type, 1);
        } else if (rawType == EnumMap.class) {
            carrier = new i_2(type, 1);
        } else {
            carrier = null;
        }
        if (carrier != null) {
            return carrier;
        }
        d.e(this.names);
        // getModifiers reports interfaces as abstract too, so interfaces and abstract classes both
        // skip the constructor lookup.
        if (Modifier.isAbstract(rawType.getModifiers())) {
            carrier = null;
        } else {
            try {
                Constructor constructor = rawType.getDeclaredConstructor(new Class[0]);
                // A non-null String from ReflectionHelper is passed to g in place of using the
                // constructor.
                String invoke = ReflectionHelper.tryMakeAccessible(constructor);

                if (invoke != null) {
                    carrier = new g(invoke, 2);
                } else {
                    carrier = new ServiceHub(rawType, constructor);
                }
            } catch (NoSuchMethodException unused) {
                //无参构造
                carrier = null;
            }
        }

        // Null here means the type is abstract or has no declared no-arg constructor; only then
        // are the default collection and map classes tried.
        if(carrier!=null){
            return carrier;
        }

        if (Collection.class.isAssignableFrom(rawType)) {
            // SortedSet is tested before Set, so a NavigableSet gets TREE_SET. A Deque gets
            // ARRAY_DEQUE, and any other Collection, such as List, gets ARRAY_LIST.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.TREE_SET;
            } else if (Set.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.LINKED_HASH_SET;
            } else if (Queue.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.ARRAY_DEQUE;
            } else {
                carrier = CollectionFactory.ARRAY_LIST;
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap must be tested before ConcurrentMap, which it extends.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.CONCURRENT_SKIP_LIST_MAP;
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.CONCURRENT_HASH_MAP;
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                carrier = CollectionFactory.TREE_MAP;
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                carrier = CollectionFactory.LINKED_HASH_MAP;
            } else {
                carrier = CollectionFactory.LINKED_TREE_MAP;
            }
        } else {
            carrier = null;
        }
        if (carrier != null) {
            return carrier;
        }


        int modifiers = rawType.getModifiers();
        // Interface is tested first because interfaces also report abstract. A concrete class gets
        // TaskHolder, and the others get the message wrapped in g.
        String msg = Modifier.isInterface(modifiers) ? "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName()
                : Modifier.isAbstract(modifiers) ? "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName()
                        : null;

        return (msg == null) ? new TaskHolder(rawType) : new g(msg, 2);
    }

    /**
     * Records the tag once in names, keeping first-seen order, and lazily creates its list. The
     * returned list is the stored one, so additions go straight into the registry.
     */
    public synchronized List getOrCreateBucket(String tag) {
        if (!this.names.contains(tag)) {
            this.names.add(tag);
        }
        List New = (List) this.mappings.get(tag);
        if (New == null) {
            New = new ArrayList();
            this.mappings.put(tag, New);
        }
        return New;
    }

    /**
     * Walks tags in names order and collects each resourceClass whose entry's dataClass is cls or
     * a supertype of it and which is cls2 or a subtype. Each class appears once, in first-found
     * order.
     */
    public synchronized ArrayList findSubtypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.names.iterator();
        while (it.hasNext()) {
            List list = (List) this.mappings.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    TypeTriple tripe = (TypeTriple) it2.next();
                    if (tripe.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(tripe.resourceClass) && !arrayList.contains(tripe.resourceClass)) {
                        arrayList.add(tripe.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public ConstructorRegistry(ArrayList arrayList, HashMap hashMap) {
        this.kind = 0;
        this.mappings = hashMap;
        this.names = arrayList;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return this.mappings.toString();
            default:
                return super.toString();
        }
    }
}
