/*
 * Presents a map's keys as a set: iteration and h(Object[]) go through the key list, while
 * membership and size are answered by the map, so the list and the map must hold the same keys.
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzax;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzay;

import java.util.Iterator;

public final class KeySet extends zzay {
    public final transient zzav keyList;
    public final transient zzax map;

    public KeySet(zzax map, ImmutableSequence keyList) {
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when map.get returns non-null, so a key stored with a null
        // value tests absent.
        return this.map.get(obj) != null;
    }

    @Override
    public final int h(Object[] array) {
        return this.keyList.h(array);
    }

    @Override
    public final GamesPage n_4() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
