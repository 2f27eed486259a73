/*
 * Presents a window of a parent zzp list, starting offset elements in and spanning length
 * elements. Reads, m(), i() and nested subList calls are all rebased onto the parent. p() hands
 * back the parent's array, so no elements are copied.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_common.zzf;
import com.google.android.gms.internal.mlkit_vision_common.zzp;

public final class SubList extends zzp {
    public final transient int length;
    public final zzp parentList;
    public final transient int offset;

    /**
     * The stored values are taken as given. The subList method checks its own bounds with zzf.b
     * before creating a SubList.
     */
    public SubList(zzp parentList, int offset, int length) {
        super();
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not against the parent's size. For example, with
        // offset 3 and length 4, get(3) reads parent index 6.
        zzf.a(index, this.length);
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final int i() {
        // This is the parent's m() plus offset plus length, so i() minus m() equals length. For
        // example, a parent m() of 2 with offset 3 and length 4 gives m() 5 and i() 9.
        return this.parentList.m() + this.offset + this.length;
    }

    @Override
    public final int m() {
        return this.parentList.m() + this.offset;
    }

    @Override
    public final Object[] p() {
        // The parent's array is shared, not copied, which is why m() and i() add offset to the
        // parent's m().
        return this.parentList.p();
    }

    @Override
    public final zzp subList(int fromIndex, int toIndex) {
        zzf.b(fromIndex, toIndex, this.length);
        zzp parent = this.parentList;
        int offset = this.offset;
        // The call goes to the parent with shifted bounds, so nested windows do not stack. For
        // example, with offset 3, subList(1, 3) becomes parent.subList(4, 6).
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
