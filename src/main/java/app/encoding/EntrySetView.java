/*
 * Presents the entries of a CompactHashMap as a live Set view, so clear, contains, iterator,
 * remove and size all read or change the backing map. Each of contains, iterator and remove first
 * asks the map for its delegate. When there is one, the call goes to that Map's own entry set.
 * Otherwise the view works on the map's arrays through indexOf, valueArray,
 * CompactHashing.removeEntry and the map's removeEntry. The view keeps no state beyond the
 * backingMap reference.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzh;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final CompactHashMap backingMap;

    public EntrySetView(CompactHashMap compactHashMap) {
        this.backingMap = compactHashMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        CompactHashMap compactHashMap = this.backingMap;
        Map delegate = compactHashMap.delegate();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        // Objects that are not a Map.Entry are never members. For an entry, the key is found with
        // indexOf and the value stored at that index is checked against the entry's value with
        // zzh.a. A matching key alone therefore gives false unless zzh.a also accepts the value
        // pair.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            int indexOf = compactHashMap.indexOf(entry.getKey());
            if (indexOf != -1 && zzh.a(compactHashMap.valueArray()[indexOf], entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        CompactHashMap compactHashMap = this.backingMap;
        Map delegate = compactHashMap.delegate();
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(compactHashMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        CompactHashMap compactHashMap = this.backingMap;
        Map delegate = compactHashMap.delegate();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // While isFull reports true, removal returns false without searching the arrays, even for
        // an entry that is present.
        if (compactHashMap.isFull()) {
            return false;
        }
        int currentHash = compactHashMap.currentHash();
        Object key = entry.getKey();
        Object value = entry.getValue();
        Object table = compactHashMap.table;
        Objects.requireNonNull(table);
        // Only a result of -1 is treated as not found. Any other result is used as the entry index
        // handed to the map's own removeEntry together with the same currentHash.
        int removeEntry = CompactHashing.removeEntry(key, value, currentHash, table, compactHashMap.nexts(), compactHashMap.entries(), compactHashMap.valueArray());
        if (removeEntry == -1) {
            return false;
        }
        compactHashMap.removeEntry(removeEntry, currentHash);
        // size drops by one and modCount rises by 32 only after a successful removal, so a failed
        // lookup leaves both counters as they were.
        compactHashMap.size--;
        compactHashMap.modCount += 32;
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return this.backingMap.size();
    }
}
