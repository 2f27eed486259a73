/*
 * Holds one shared instance in INSTANCE and has no other members.
 */
package segmentation;

public final class SegmenterSingleton {
    public static final SegmenterSingleton INSTANCE=new SegmenterSingleton();
}
