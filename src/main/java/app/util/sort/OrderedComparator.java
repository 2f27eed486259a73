/*
 * Comparator whose kind, fixed at construction, selects one of four orderings, each casting both
 * arguments to its own type, so mixing kinds and element types throws ClassCastException. Kind 0
 * orders by a vertical float position with a tie-break, kinds 1 and 2 delegate, and any other kind
 * orders SortableItem by a nullable Long key.
 */
package app.util.sort;

import java.util.Comparator;

import app.items.SortableItem;

import uy.l_2;

public final class OrderedComparator implements Comparator {
    public final int kind;

    public OrderedComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.node.e_2 first = (androidx.compose.ui.node.e_2) obj;
                androidx.compose.ui.node.e_2 second = (androidx.compose.ui.node.e_2) obj2;
                // Positions are compared with Float.compare; the tie-break runs only when both
                // positions are exactly equal.
                float firstY = first.z.o.y;
                float secondY = second.z.o.y;
                return firstY == secondY ? l_2.h(first.x(), second.x()) : Float.compare(firstY, secondY);
            }
            case 1:
                return f7.h_2.i_2.c((f7.h_2.i_2) obj, (f7.h_2.i_2) obj2);
            case 2:
                return com.applovin.exoplayer2.j.b_2.a((com.applovin.exoplayer2.v_2) obj,
                        (com.applovin.exoplayer2.v_2) obj2);
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                // items without a key come first, the rest in descending key order
                SortableItem first = (SortableItem) obj;
                SortableItem second = (SortableItem) obj2;
                l_2.e(second, "o2");
                first.getClass();
                Long firstKey = first.sortKey;
                int result;
                if (firstKey == null) {
                    // Example: both keys null gives 0, a null first key against 5 gives -1, and 5
                    // against a null second key gives 1.
                    result = second.sortKey == null ? 0 : -1;
                } else {
                    long firstValue = firstKey;
                    Long secondKey = second.sortKey;
                    result = secondKey == null ? 1 : l_2.i(secondKey.longValue(), firstValue);
                }
                return result;
            }
        }
    }
}
