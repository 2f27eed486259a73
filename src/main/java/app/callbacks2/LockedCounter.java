/*
 * Holds an int count, starting at zero, beside a dedicated lock object.
 */
package app.callbacks2;

public final class LockedCounter {
    public final Object lock = new Object();
    public int count = 0;
}
