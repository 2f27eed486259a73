/*
 * Wraps a ListIterator over a WrappedList's delegate so that moving and editing through the
 * iterator works on the view's list. Every ListIterator method runs refreshIfNeeded before
 * forwarding to the delegate iterator. add also calls putIntoOwner on the owner when the list was
 * empty before the insert. The one-argument constructor passes only the list to WrappedIterator.
 * The two-argument one builds the delegate with listIterator(i), so iteration starts at index i.
 */
package app.encoding;

import app.facelog.WrappedIterator;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
    public final WrappedList owner;

    public WrappedListIterator(WrappedList wrappedList) {
        super(wrappedList, 0);
        this.owner = wrappedList;
    }

    public WrappedListIterator(WrappedList wrappedList, int i) {
        // The delegate's listIterator throws IndexOutOfBoundsException when i is below 0 or above
        // the list size, so construction fails in that case.
        super(wrappedList, ((List) wrappedList.delegate).listIterator(i), 0);
        this.owner = wrappedList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        WrappedList wrappedList = this.owner;
        // Emptiness is read from the owner before refreshIfNeeded and the add, since after the add
        // the list cannot be empty. Only that transition calls putIntoOwner.
        boolean isEmpty = wrappedList.isEmpty();
        refreshIfNeeded();
        ((ListIterator) this.delegate).add(obj);
        wrappedList.root.getClass();
        if (isEmpty) {
            wrappedList.putIntoOwner();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        refreshIfNeeded();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        refreshIfNeeded();
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        refreshIfNeeded();
        return ((ListIterator) this.delegate).previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        refreshIfNeeded();
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        // set changes an element in place without altering the size, so, unlike add, it needs no
        // putIntoOwner step.
        refreshIfNeeded();
        ((ListIterator) this.delegate).set(obj);
    }
}
