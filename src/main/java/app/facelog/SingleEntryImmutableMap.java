/*
 * Map over an interleaved array in which entry i keeps its key at index 2i and its value at 2i+1.
 * Keys, values and entries are all served as views over that same array, and lookup handles only a
 * map of exactly one entry.
 */
package app.facelog;

import com.google.android.gms.internal.mlkit_vision_face.zzbp;

public final class SingleEntryImmutableMap extends zzbp {
    public static final int ZERO;

    public final transient Object[] keysAndValues;
    public final transient int size;

    static {
        ZERO = 0;
        new SingleEntryImmutableMap(0, new Object[0]);
    }

    public SingleEntryImmutableMap(int size, Object[] keysAndValues) {
        super();

        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    // values sit at the odd positions of the interleaved array
    @Override
    public final ArrayRangeList a() {
        int size = this.size;
        int offset = 1;
        Object[] keysAndValues = this.keysAndValues;

        // size counts entries, so the list spans slots 1, 3, and so on up to 2*size-1.
        ArrayRangeList list = new ArrayRangeList(keysAndValues, offset, size);
        return list;

    }

    @Override
    public final Object get(Object key) {
        // A null key, or any size other than 1, returns null without reading the array. A stored
        // null key or value throws NullPointerException through getClass().
        Object value = null;
        if (key != null && size == 1) {
            Object[] entries = this.keysAndValues;
            Object storedKey = entries[0];
            storedKey.getClass();
            if (storedKey.equals(key)) {
                value = entries[1];
                value.getClass();
            }
        }
        return value;
    }

    @Override
    public final ArrayEntrySet b() {

        int size = this.size;
        Object[] keysAndValues = this.keysAndValues;

        // The entry set receives this map plus the raw array and size, not a copy.
        ArrayEntrySet entrySet = new ArrayEntrySet(this, keysAndValues, size);
        return entrySet;
    }

    @Override
    public final int size() {
        return this.size;
    }

    // keys sit at the even positions of the interleaved array
    @Override
    public final ArrayKeySet c() {
        int offset = 0;
        int size = this.size;
        Object[] keysAndValues = this.keysAndValues;

        ArrayRangeList keys = new ArrayRangeList(keysAndValues, offset, size);

        ArrayKeySet keySet = new ArrayKeySet(this, keys);
        return keySet;
    }
}
