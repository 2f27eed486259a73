/*
 * Immutable pair of an int index and a float value; the constructor takes the index first.
 */
package app.session;

public final class IndexedValue {
    public final float value;
    public final int index;

    public IndexedValue(int i, float f) {
        this.index = i;
        this.value = f;
    }
}
