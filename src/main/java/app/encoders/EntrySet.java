/*
 * Acts as the entry view of a zzr map. contains checks an entry against the map itself, while
 * iteration and h go through the list returned by q(). Its array and size fields are read directly
 * by EntryList.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzr;
import com.google.android.gms.internal.mlkit_vision_common.zzs;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends zzs {
    /**
     * Keys sit at even slots and values at the odd slot after each key.
     */
    public final transient Object[] alternatingKeysAndValues;
    public final transient zzr map;
    public final transient int size;

    public EntrySet(zzr map, Object[] alternatingKeysAndValues, int size) {
        this.map = map;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never reported as contained. If map.get returns null
            // for an absent key, equals(null) is false under the equals contract.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int h(Object[] array) {
        return q().h(array);
    }

    @Override
    public final Iterator iterator() {
        // Iteration goes through q()'s list starting at position 0, and n_4 below does the same.
        return q().listIterator(0);
    }

    @Override
    public final ReadOnlyListIterator n_4() {
        return q().listIterator(0);
    }

    @Override
    public final int size() {
        // This returns the stored count rather than asking the map.
        return this.size;
    }
}
