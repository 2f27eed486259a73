package app.collections;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cached font files by last-modified timestamp, oldest first.
 * Used by the font download task when pruning the font cache directory.
 */
public final class FileAgeComparator implements Comparator<File> {
    @Override
    public final int compare(File val1, File val2) {
        // Boxed to Long so compareTo can be used; files with equal timestamps compare as 0.
        Long l1 = val1.lastModified();
        Long l2 = val2.lastModified();
        return l1.compareTo(l2);
    }
}
