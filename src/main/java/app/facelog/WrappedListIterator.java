/*
 * ListIterator over a ListBackedMultimap view that runs validateIterator before forwarding each
 * call to the wrapped delegateIterator. add also keeps the multimap's totalSize and the owner's
 * map entry in step.
 */
package app.facelog;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
    public final ListBackedMultimap owner;

    public WrappedListIterator(ListBackedMultimap owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void add(Object element) {
        ListBackedMultimap outer = this.owner;
        // Emptiness is read before validating and adding, so a view that was empty gets
        // putIntoOwner after its first element.
        boolean wasEmpty = outer.isEmpty();
        this.validateIterator();
        ((ListIterator) this.delegateIterator).add(element);
        ++outer.multimap.totalSize;
        if (!wasEmpty) return;
        outer.putIntoOwner();
    }

    @Override
    public final boolean hasPrevious() {
        this.validateIterator();
        return ((ListIterator) this.delegateIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        this.validateIterator();
        return ((ListIterator) this.delegateIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        this.validateIterator();
        return ((ListIterator) this.delegateIterator).previous();
    }

    @Override
    public final int previousIndex() {
        this.validateIterator();
        return ((ListIterator) this.delegateIterator).previousIndex();
    }

    /**
     * Replacing an element leaves the size unchanged, so totalSize is not touched.
     */
    @Override
    public final void set(Object element) {
        this.validateIterator();
        ((ListIterator) this.delegateIterator).set(element);
    }

    /**
     * Starts the delegate at position index of owner.delegate, taken as a List.
     */
    public WrappedListIterator(ListBackedMultimap owner, int index) {
        super(owner, ((List) owner.delegate).listIterator(index));
        this.owner = owner;
    }
}
