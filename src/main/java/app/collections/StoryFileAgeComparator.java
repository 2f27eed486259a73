package app.collections;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cached story video files by last-modified timestamp, oldest first.
 * Used by VideoCleanupTask when pruning the story video directory.
 */
public final class StoryFileAgeComparator implements Comparator<File> {
    @Override
    public final int compare(File val1, File val2) {
        // Same ordering as FileAgeComparator: oldest first by last-modified time.
        Long l1 = val1.lastModified();
        Long l2 = val2.lastModified();
        return l1.compareTo(l2);
    }
}
