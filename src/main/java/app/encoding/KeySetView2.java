/*
 * Answers key membership, emptiness and size by querying the wrapped map on each call, so changes
 * to the map show at once.
 */
package app.encoding;

import com.google.android.gms.internal.ads.yo_2;

import java.util.Map;

public class KeySetView2 extends yo_2 {
    public final Map map;

    public KeySetView2(Map map) {
        super(1);
        // A null map fails here with NullPointerException.
        map.getClass();
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
