/*
 * Adapts an iterator of Map.Entry objects by overriding a to yield each entry's value; an element
 * that is not an entry fails the cast.
 */
package app.encoding;

import com.google.android.gms.internal.ads.ap_2;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends ap_2 {
    public EntryValueIterator(Iterator iterator, int i) {
        super(iterator, i);
    }

    @Override
    public final Object a(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
