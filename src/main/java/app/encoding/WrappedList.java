/*
 * Presents one key's List inside a Multimap as a live List view built on WrappedCollection. Most
 * operations call refreshDelegate before forwarding to the delegate List. Inserts that take the
 * list from empty to non-empty call putIntoOwner, and remove calls removeIfEmpty afterwards.
 * subList and listIterator return further views that carry the same multimap, key and parent link.
 * The changes made through them therefore go through the same checks.
 */
package app.encoding;

import app.facelog.WrappedCollection;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends WrappedCollection implements List {
    public final Multimap root;

    public WrappedList(Multimap multimap, Object obj, List list, WrappedCollection wrappedCollection) {
        super(multimap, obj, list, wrappedCollection);
        this.root = multimap;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        refreshDelegate();
        // Emptiness is read before the insert, because afterwards the list can no longer be empty.
        // Only that empty-to-non-empty change triggers putIntoOwner.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.root.getClass();
        if (isEmpty) {
            putIntoOwner();
        }
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        // An empty argument returns false at once and touches nothing else.
        if (collection.isEmpty()) {
            return false;
        }
        // Size is taken before addAll. putIntoOwner runs only when that size was 0 and addAll
        // reported a change, so adding to a list that already had elements never calls it.
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            this.delegate.size();
            this.root.getClass();
            if (size == 0) {
                putIntoOwner();
            }
        }
        return addAll;
    }

    @Override // java.util.List
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        refreshDelegate();
        Object remove = ((List) this.delegate).remove(i);
        this.root.getClass();
        // removeIfEmpty runs after each successful removal. If the delegate's remove throws, for
        // example on a bad index, the call is skipped.
        removeIfEmpty();
        return remove;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        refreshDelegate();
        return ((List) this.delegate).set(i, obj);
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List subList = ((List) this.delegate).subList(fromIndex, toIndex);
        // A sublist links to this list's parent when there is one, and otherwise to this list.
        // Nested sublists therefore all point at the same top-level wrapper.
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        Multimap multimap = this.root;
        Object obj = this.key;
        multimap.getClass();
        // The view keeps RandomAccess only when the sublist returned by the delegate implements
        // it.
        return subList instanceof RandomAccess ? new WrappedRandomAccessList(multimap, obj, subList, wrappedCollection) : new WrappedList(multimap, obj, subList, wrappedCollection);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }
}
