/*
 * Gives map subclasses entry-set and values views that are created on first request, cached in
 * fields, and returned again on later calls.
 */
package app.encoding;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class ImmutableMapBase extends AbstractMap {
    /**
     * Transient, so serialization skips the cached views; after deserialization they are null and
     * are rebuilt on the next call.
     */
    public transient EntrySetView entrySetView;
    public transient MapValuesView valuesView;

    @Override
    public final Set entrySet() {
        EntrySetView entries = this.entrySetView;
        if (entries != null) {
            return entries;
        }
        // Because of the cast, entrySet throws ClassCastException on any subclass that is not an
        // ImmutableMapImpl, while values accepts any subclass.
        return this.entrySetView = new EntrySetView((ImmutableMapImpl) this);
    }

    @Override
    public final Collection values() {
        MapValuesView values = this.valuesView;
        if (values != null) {
            return values;
        }
        MapValuesView created = new MapValuesView(this);
        this.valuesView = created;
        return created;
    }
}
