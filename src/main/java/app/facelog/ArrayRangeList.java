/*
 * Exposes a strided slice of a shared Object array as a list of length entries, where element i is
 * read from elements[offset + 2*i].
 */
package app.facelog;

import com.google.android.gms.internal.mlkit_vision_face.zzab;
import com.google.android.gms.internal.mlkit_vision_face.zzbn;

public final class ArrayRangeList extends zzbn {

    public final transient int offset;
    public final transient int length;
    public final transient Object[] elements;

    public ArrayRangeList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        zzab.a(index, this.length);
        // the backing array holds interleaved key/value pairs
        index += index;
        // Example: with offset 1, index 2 is doubled to 4 and reads elements[5].
        Object result = this.elements[index + this.offset];
        // getClass() throws NullPointerException on a null slot, so get never returns null.
        result.getClass();
        return result;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
