/*
 * Implements the size, emptiness, clearing and bulk-change operations of a set view by casting
 * itself to EntrySetView and forwarding to that view's backing object, so every concrete subclass
 * must be an EntrySetView or these casts throw ClassCastException. removeAll and retainAll each
 * try a general path first. When that path throws UnsupportedOperationException, removeAll falls
 * back to removing element by element and retainAll to retaining by key.
 */
package app.encoding;

import com.applovin.impl.adview.f0_2;
import com.google.android.gms.internal.ads.yo_2;
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzbr;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractMapView extends yo_2 {

    public AbstractMapView(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        ((EntrySetView) this).backing.clear();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return zzbr.a(this, collection);
        } catch (UnsupportedOperationException unused) {
            // OR-ing each remove result makes the fallback return true if at least one element was
            // removed, and false for an empty collection.
            boolean changed = false;
            for (Object element : collection) {
                EntrySetView view = (EntrySetView) this;
                changed |= view.remove(element);
            }
            return changed;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The capacity keeps the HashSet under its 0.75 load factor so it never rehashes while
            // filling: 2 gives 3, 10 gives ceil(13.33) = 14, and 2^30 or more gives
            // Integer.MAX_VALUE.
            int size = collection.size();
            if (size < 3) {
                if (size >= 0) {
                    size++;
                } else {
                    throw new IllegalArgumentException(f0_2.b("expectedSize cannot be negative but was: ", size));
                }
            } else if (size < 1073741824) {
                size = (int) Math.ceil(((double) size) / 0.75d);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object element : collection) {
                // contains is checked first, so only entries this view actually holds add their
                // keys.
                if (contains(element) && (element instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) element).getKey());
                }
            }
            // Retention then runs on the collection from backing.source.zzo(), against the
            // collected keys, and that call's result is returned.
            return ((EntrySetView) this).backing.source.zzo().retainAll(hashSet);
        }
    }

    @Override
    public final boolean isEmpty() {
        return ((EntrySetView) this).backing.isEmpty();
    }

    @Override
    public final int size() {
        return ((EntrySetView) this).backing.contents.size();
    }

    @Override
    public abstract boolean contains(Object element);
}
