/*
 * Presents map entries as a set whose membership is checked against the map, whose size is the
 * count given at construction, and whose iteration and h(Object[]) calls delegate to the sequence
 * returned by q().
 */
package app.encoding;

import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzax;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzay;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends zzay {
    public final transient int count;
    public final transient Object[] elements;
    public final transient zzax map;

    public MapEntrySet(zzax map, Object[] elements, int count) {
        this.map = map;
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Iterator iterator() {
        return q().listIterator(0);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry matches only if its value is non-null and equals the map's value for its key:
        // for a map holding a=1, (a,1) matches, while (a,2) and (a,null) do not.
        if (value == null || !value.equals(this.map.get(key))) {
            return false;
        }
        return true;
    }

    @Override
    public final int h(Object[] array) {
        return q().h(array);
    }

    @Override
    public final GamesPage n_4() {
        return q().listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
