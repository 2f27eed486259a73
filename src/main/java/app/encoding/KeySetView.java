/*
 * Presents the keys of a CompactHashMap as a live Set view whose every operation reads or changes
 * the backing map. iterator and remove forward to the delegate Map's key set when the map reports
 * a delegate. Otherwise they use a KeyIterator over the map, or the map's removeKey. contains,
 * clear and size go straight to the map, so the view keeps no state beyond the backingMap
 * reference.
 */
package app.encoding;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet {
    public final CompactHashMap backingMap;

    public KeySetView(CompactHashMap compactHashMap) {
        this.backingMap = compactHashMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        CompactHashMap compactHashMap = this.backingMap;
        Map delegate = compactHashMap.delegate();
        return delegate != null ? delegate.keySet().iterator() : new KeyIterator(compactHashMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        CompactHashMap compactHashMap = this.backingMap;
        Map delegate = compactHashMap.delegate();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        // removeKey signals an absent key by returning the NOT_FOUND marker. Any other return
        // value is counted as a removal, and the comparison is by reference.
        return compactHashMap.removeKey(obj) != CompactHashMap.NOT_FOUND;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return this.backingMap.size();
    }
}
