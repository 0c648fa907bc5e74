/*
 * A Map view with two modes set by the constructor. Mode 0 wraps a source map and passes each
 * value it returns from get or remove, together with its key, through the un1 mapper; key set,
 * size and clear go straight to the source. Mode 1 answers lookups from the fa3 registry's map a,
 * keyed by a de2 key's g field, iterates the given collection, and takes its size from the
 * registry.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapView extends AbstractMap {
    public final int mode;
    public final Object mapper;
    public final Object source;

    /**
     * Mode 0 constructor; a null source throws here.
     */
    public MapView(Map source, un1 mapper) {
        super();
        this.mode = 0;
        source.getClass();
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void clear() {
        switch (this.mode) {
            case 0:
                ((Map) this.source).clear();
                return;
            default:
                drain();
                return;
        }
    }

    public final void drain() {
        pc1.q(newIterator());
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object key) {
        switch (this.mode) {
            case 0:
                return ((Map) this.source).containsKey(key);
            default:
                // In mode 1 a key counts as present only when get finds a non-null value for it.
                return get(key) != null;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        return new a1(this, 1);
    }

    @Override
    public final Object get(Object key) {
        switch (this.mode) {
            case 0:
                Map map = (Map) this.source;
                Object value = map.get(key);
                // The extra containsKey check lets a key mapped to null still reach the mapper,
                // while a truly absent key returns null.
                if (value != null || map.containsKey(key)) {
                    return ((un1) this.mapper).a(key, value);
                }
                return null;
            default:
                if (key instanceof de2) {
                    de2 lookupKey = (de2) key;
                    fa3 registry = (fa3) this.mapper;
                    ea3 entry = (ea3) registry.a.get(lookupKey.g);
                    // An entry found by g is returned only if its own key equals the whole lookup
                    // key, so a de2 with the same g but unequal otherwise yields null.
                    if (entry == null || !entry.g.equals(lookupKey)) {
                        return null;
                    }
                    return entry.h;
                }
                return null;
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set keySet() {
        switch (this.mode) {
            case 0:
                return ((Map) this.source).keySet();
            default:
                return super.keySet();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Object remove(Object key) {
        switch (this.mode) {
            case 0:
                Map map = (Map) this.source;
                if (map.containsKey(key)) {
                    // The mapper sees the removed value; for an absent key the mapper is not
                    // called and null is returned.
                    return ((un1) this.mapper).a(key, map.remove(key));
                }
                return null;
            default:
                return super.remove(key);
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        switch (this.mode) {
            case 0:
                return ((Map) this.source).size();
            default:
                fa3 registry = (fa3) this.mapper;
                return registry.a.size();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Collection values() {
        switch (this.mode) {
            case 0:
                return new q1(this);
            default:
                return super.values();
        }
    }

    /**
     * Mode 1 constructor; neither argument is null-checked.
     */
    public MapView(fa3 registry, Collection source) {
        this.mode = 1;
        this.mapper = registry;
        this.source = source;
    }

    public final Iterator newIterator() {
        switch (this.mode) {
            case 0:
                // Source entries are wrapped by a91 with an rn1 built from the mapper.
                return new a91(((Map) this.source).entrySet().iterator(), new rn1((un1) this.mapper, 1));
            default:
                return ((Iterable) this.source).iterator();
        }
    }
}
