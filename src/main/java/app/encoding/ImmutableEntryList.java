/*
 * Presents a MapEntrySet as a list of key/value entries read by position. Each get call builds a
 * new immutable entry from two adjacent array slots, and size reports the stored pair count.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzi;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends zzav {
    /**
     * The constructor keeps this reference rather than a copy, and every call reads it afresh, so
     * later changes to its elements or count show through this list.
     */
    public final MapEntrySet storage;

    public ImmutableEntryList(MapEntrySet mapEntrySet) {
        this.storage = mapEntrySet;
    }

    @Override
    public final Object get(int i) {
        MapEntrySet mapEntrySet = this.storage;
        // Called with the requested position and the pair count before any array slot is read.
        zzi.a(i, mapEntrySet.count);
        // Keys and values are stored interleaved.
        int keyIndex = i + i;
        // For i = 3, the key sits at slot 6 and its value at slot 7.
        Object key = mapEntrySet.elements[keyIndex];
        // A null key or value slot throws NullPointerException instead of yielding an entry.
        Objects.requireNonNull(key);
        Object value = mapEntrySet.elements[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        // count holds pairs, not array slots, so reading every entry touches twice this many
        // elements.
        return this.storage.count;
    }
}
