/*
 * Provides list-iterator-style traversal in both directions over positions 0 to size, leaving
 * element access to the subclass's get(int). position is a cursor between elements. next reads
 * get(position) and then advances, while previous steps back and then reads. Calling next and then
 * previous therefore returns the same element twice.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzac;
import com.google.android.gms.internal.mlkit_vision_common.zzf;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends zzac {
    public final int size;
    public int position;

    public abstract Object get(int i);

    /**
     * Rejects a start outside 0..size inclusive. A start equal to size is allowed and leaves
     * hasNext false. With size 3, position 3 is accepted and 4 throws IndexOutOfBoundsException.
     */
    public IndexedListIterator(int size, int position) {
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(zzf.c(position, size, "index"));
        }
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Yields -1 when the cursor is at 0.
        return this.position - 1;
    }
}
