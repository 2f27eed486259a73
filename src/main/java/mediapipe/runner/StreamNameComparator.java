/*
 * Shared singleton that orders zzfy entries by the natural order of their r() values.
 * GraphRunner.close sorts its entries with it before building the table. Arguments that are not
 * zzfy throw ClassCastException.
 */
package mediapipe.runner;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfy;

import java.util.Comparator;

/**
 *
 * Comparator that orders profiling entries by name.
 *
 */
public final class StreamNameComparator implements Comparator{
    
    public static final StreamNameComparator INSTANCE;
    
    static {
        INSTANCE = new StreamNameComparator();
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        final zzfy first = (zzfy) o;
        final zzfy second = (zzfy) o2;
        int version = GraphState.version;
        return first.r().compareTo(second.r());
    }
}
