/*
 * Live view of the values stored under one key of an owning multimap, either a SetBackedMultimap
 * (kind 0) or an UncountedMultimap (kind 1). Every operation works on delegate after
 * refreshDelegate has run, either directly or through size(). For a kind 0 owner, writes also
 * change totalSize by the change in size. A write that makes an empty view non-empty calls
 * putIntoOwner to store delegate under key, and one that leaves it empty calls removeIfEmpty to
 * drop the key. Nested views pass both calls up to their root.
 */
package app.facelog;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import encoding.UncountedMultimap;

public class WrappedCollection extends AbstractCollection {

    /**
     * Key under which the root view's delegate is put into, looked up in and removed from the
     * owner's map.
     */
    public final Object key;

    /**
     * Not final, because refreshDelegate may swap in the collection the owner's map holds for key.
     */
    public Collection delegate;
    public final WrappedCollection parent;
    /**
     * Snapshot of parent.delegate taken at construction. refreshDelegate compares it by identity
     * to detect that the parent switched collections.
     */
    public final Collection parentDelegate;

    // 0: owned by a SetBackedMultimap, 1: owned by an UncountedMultimap
    public final int kind;
    /**
     * Held as Serializable so one field fits both owner types; kind decides which cast each method
     * applies.
     */
    public final Serializable owner;

    /**
     * Marks the view as kind 0. The parent snapshot is taken now, so a parent that later swaps its
     * delegate makes this view throw ConcurrentModificationException.
     */
    public WrappedCollection(SetBackedMultimap owner, Object key, Collection delegate, WrappedCollection parent) {
        this.kind = 0;
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        Collection parentCollection;
        parentCollection = parent == null ? null : parent.delegate;
        this.parentDelegate = parentCollection;
    }

    @Override
    public final boolean add(Object element) {
        Serializable serializable = this.owner;
        // default handles kind 1, and the empty case 0 falls out of the switch, so the code after
        // the switch is the SetBackedMultimap path. The same layout repeats in addAll, clear,
        // remove, removeAll and retainAll.
        switch (this.kind) {
            default: {
                this.refreshDelegate();
                boolean empty = this.delegate.isEmpty();
                boolean added = this.delegate.add(element);
                if (!added) return added;
                ((UncountedMultimap) serializable).getClass();
                // Kind 1 keeps no element count; the cast and getClass() only require a non-null
                // UncountedMultimap owner.
                if (!empty) return added;
                this.putIntoOwner();
                return added;
            }
            case 0:
        }
        this.refreshDelegate();
        // Emptiness is read before the add because an empty delegate may already have been dropped
        // from the owner's map, and it must be put back once it holds an element.
        boolean empty = this.delegate.isEmpty();
        boolean added = this.delegate.add(element);
        if (!added) return added;
        // A successful add raises totalSize by one; a rejected add returns false and leaves it
        // untouched.
        ++((SetBackedMultimap) serializable).totalSize;
        // Example: adding x to an empty view raises totalSize by one and putIntoOwner stores
        // delegate under key; a second add skips that step.
        if (!empty) return added;
        this.putIntoOwner();
        return added;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Serializable serializable = this.owner;
        switch (this.kind) {
            default: {
                if (collection.isEmpty()) {
                    return false;
                }
                int oldSize = this.size();
                boolean changed = this.delegate.addAll(collection);
                if (!changed) return changed;
                this.delegate.size();
                ((UncountedMultimap) serializable).getClass();
                if (oldSize != 0) return changed;
                this.putIntoOwner();
                return changed;
            }
            case 0:
        }
        // An empty argument returns false before anything is touched.
        if (collection.isEmpty()) {
            return false;
        }
        // size() refreshes the delegate first, so addAll below works on the current collection.
        int oldSize = this.size();
        boolean changed = this.delegate.addAll(collection);
        if (!changed) return changed;
        // totalSize grows by the real change, which can be smaller than the argument's size.
        // Example: 2 before and 5 after adds 3.
        int newSize = this.delegate.size();
        ((SetBackedMultimap) serializable).totalSize += newSize - oldSize;
        // Only a view that was empty before (oldSize 0) needs its delegate put back into the
        // owner.
        if (oldSize != 0) return changed;
        this.putIntoOwner();
        return changed;
    }

    @Override
    public final void clear() {
        Serializable serializable = this.owner;
        switch (this.kind) {
            default: {
                int oldSize = this.size();
                if (oldSize == 0) {
                    return;
                }
                this.delegate.clear();
                ((UncountedMultimap) serializable).getClass();
                this.removeIfEmpty();
                return;
            }
            case 0:
        }
        // Clearing an empty view returns at once. Otherwise totalSize drops by the old size, and
        // removeIfEmpty drops the key because delegate is now empty.
        int oldSize = this.size();
        if (oldSize == 0) {
            return;
        }
        this.delegate.clear();
        ((SetBackedMultimap) serializable).totalSize -= oldSize;
        this.removeIfEmpty();
    }

    /**
     * Here, as in containsAll, hashCode, size and toString, both kinds do the same thing: refresh,
     * then ask the delegate.
     */
    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return this.delegate.contains(element);
            default:
                this.refreshDelegate();
                return this.delegate.contains(element);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return this.delegate.containsAll(collection);
            default:
                this.refreshDelegate();
                return this.delegate.containsAll(collection);
        }
    }

    /**
     * Equality comes from the delegate collection, so the view compares like its current contents
     * under the delegate's own equals.
     */
    @Override
    public final boolean equals(Object object) {
        switch (this.kind) {
            case 0:
                if (object == this) return true;
                this.refreshDelegate();
                return this.delegate.equals(object);
            default:
                if (object == this) return true;
                this.refreshDelegate();
                return this.delegate.equals(object);
        }
    }

    /**
     * Only the root view writes to the owner's map. A nested view hands the call to its parent,
     * which stores its own delegate, not this view's, under its key.
     */
    public final void putIntoOwner() {
        Object key = this.key;
        Serializable serializable = this.owner;
        WrappedCollection parent = this.parent;
        switch (this.kind) {
            default: {
                if (parent != null) {
                    parent.putIntoOwner();
                    return;
                }
                ((UncountedMultimap) serializable).map.put(key, this.delegate);
                return;
            }
            case 0:
        }
        if (parent != null) {
            parent.putIntoOwner();
            return;
        }
        ((SetBackedMultimap) serializable).map.put(key, this.delegate);
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return this.delegate.hashCode();
            default:
                this.refreshDelegate();
                return this.delegate.hashCode();
        }
    }

    /**
     * Mirrors putIntoOwner: nested views defer to the root, and the root removes key from the
     * owner's map only when its own delegate is empty.
     */
    public final void removeIfEmpty() {
        Object key = this.key;
        Serializable serializable = this.owner;
        WrappedCollection parent = this.parent;
        switch (this.kind) {
            case 0: {
                if (parent != null) {
                    parent.removeIfEmpty();
                    return;
                }
                if (!this.delegate.isEmpty()) return;
                ((SetBackedMultimap) serializable).map.remove(key);
                return;
            }
            default: {
                if (parent != null) {
                    parent.removeIfEmpty();
                    return;
                }
                if (!this.delegate.isEmpty()) return;
                ((UncountedMultimap) serializable).map.remove(key);
                return;
            }
        }
    }

    /**
     * Refreshes before creating the iterator; kind picks which WrappedIterator constructor
     * receives this view.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return new WrappedIterator(this);
            default:
                this.refreshDelegate();
                return new WrappedIterator(this, 0);
        }
    }

    @Override
    public final boolean remove(Object element) {
        Serializable serializable = this.owner;
        switch (this.kind) {
            default: {
                this.refreshDelegate();
                boolean removed = this.delegate.remove(element);
                if (!removed) return removed;
                ((UncountedMultimap) serializable).getClass();
                this.removeIfEmpty();
                return removed;
            }
            case 0:
        }
        // A missing element returns false with no side effects. A removal lowers totalSize by one
        // and may then drop the key.
        this.refreshDelegate();
        boolean removed = this.delegate.remove(element);
        if (!removed) return removed;
        --((SetBackedMultimap) serializable).totalSize;
        this.removeIfEmpty();
        return removed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed;
        Serializable serializable = this.owner;
        switch (this.kind) {
            default: {
                changed = false;
                if (collection.isEmpty()) return false;
                this.size();
                changed = this.delegate.removeAll(collection);
                if (!changed) return changed;
                this.delegate.size();
                ((UncountedMultimap) serializable).getClass();
                this.removeIfEmpty();
                return changed;
            }
            case 0:
        }
        changed = false;
        // Unlike retainAll, an empty argument returns false at once.
        if (collection.isEmpty()) return false;
        int oldSize = this.size();
        changed = this.delegate.removeAll(collection);
        if (!changed) return changed;
        // The change is newSize minus oldSize, which is negative here. Example: 5 before and 3
        // after lowers totalSize by 2.
        int newSize = this.delegate.size();
        ((SetBackedMultimap) serializable).totalSize += newSize - oldSize;
        this.removeIfEmpty();
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Serializable serializable = this.owner;
        switch (this.kind) {
            default: {
                collection.getClass();
                this.size();
                boolean changed = this.delegate.retainAll(collection);
                if (!changed) return changed;
                this.delegate.size();
                ((UncountedMultimap) serializable).getClass();
                this.removeIfEmpty();
                return changed;
            }
            case 0:
        }
        // getClass() throws NullPointerException on a null argument before anything changes. An
        // empty argument is not short-circuited, so it empties the view and removeIfEmpty drops
        // the key.
        collection.getClass();
        int oldSize = this.size();
        boolean changed = this.delegate.retainAll(collection);
        if (!changed) return changed;
        int newSize = this.delegate.size();
        ((SetBackedMultimap) serializable).totalSize += newSize - oldSize;
        this.removeIfEmpty();
        return changed;
    }

    /**
     * addAll, clear, removeAll and retainAll depend on this refresh before they touch delegate
     * directly.
     */
    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return this.delegate.size();
            default:
                this.refreshDelegate();
                return this.delegate.size();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                this.refreshDelegate();
                return this.delegate.toString();
            default:
                this.refreshDelegate();
                return this.delegate.toString();
        }
    }

    // Re-reads the delegate from the owner if it was emptied and replaced there;
    // fails if the parent's delegate changed underneath this view.
    public final void refreshDelegate() {
        // A nested view never replaces its own delegate. It refreshes the chain above it, then
        // only checks that the parent still holds the same collection object it held at
        // construction.
        Object key = this.key;
        Serializable serializable = this.owner;
        Collection expectedParentDelegate = this.parentDelegate;
        WrappedCollection parent = this.parent;
        switch (this.kind) {
            case 0: {
                if (parent != null) {
                    parent.refreshDelegate();
                    if (parent.delegate == expectedParentDelegate) return;
                    throw new ConcurrentModificationException();
                }
                // A root view keeps a non-empty delegate. An empty one is swapped for whatever
                // non-null collection the owner's map now holds for key; a null lookup keeps the
                // current one.
                if (!this.delegate.isEmpty()) return;
                Collection stored = (Collection) ((SetBackedMultimap) serializable).map.get(key);
                if (stored == null) return;
                this.delegate = stored;
                return;
            }
            default: {
                if (parent != null) {
                    parent.refreshDelegate();
                    if (parent.delegate == expectedParentDelegate) return;
                    throw new ConcurrentModificationException();
                }
                if (!this.delegate.isEmpty()) return;
                Collection stored = (Collection) ((UncountedMultimap) serializable).map.get(key);
                if (stored == null) return;
                this.delegate = stored;
                return;
            }
        }
    }

    /**
     * Same as the other constructor, but marks the view as kind 1 for an UncountedMultimap owner.
     */
    public WrappedCollection(UncountedMultimap owner, Object key, Collection delegate, WrappedCollection parent) {
        this.kind = 1;
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        Collection parentCollection;
        parentCollection = parent == null ? null : parent.delegate;
        this.parentDelegate = parentCollection;
    }
}
