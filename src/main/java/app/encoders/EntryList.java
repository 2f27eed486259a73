/*
 * Exposes an EntrySet as a list of map entries. Each position i reads the key and value from
 * consecutive slots of the set's shared array and builds a fresh entry. The entry count comes from
 * the set's size field rather than from the array length.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzf;
import com.google.android.gms.internal.mlkit_vision_common.zzp;
import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends zzp {
    public final EntrySet entrySet;

    public EntryList(EntrySet entrySet) {
        super();
        this.entrySet = entrySet;
    }

    @Override
    public final Object get(int index) {
        EntrySet entrySet = this.entrySet;
        // The index is checked against the pair count, so the valid slots run up to 2 × size − 1.
        zzf.a(index, entrySet.size);
        // Keys and values alternate in the backing array
        int keyIndex = index + index;
        Object[] alternatingKeysAndValues = entrySet.alternatingKeysAndValues;
        // For example, index 2 reads the key at slot 4 and the value at slot 5.
        Object key = alternatingKeysAndValues[keyIndex];
        Objects.requireNonNull(key);
        Object value = alternatingKeysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        // A new immutable entry is made on each call, so setValue on the returned entry cannot
        // change the array.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.entrySet.size;
    }
}
