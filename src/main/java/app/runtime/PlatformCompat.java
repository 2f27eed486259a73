/*
 * Thin wrappers around two platform calls: a LocaleList equality check against an arbitrary
 * object, and reading an AudioRecord timestamp.
 */
package app.runtime;

import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.os.LocaleList;

public final class PlatformCompat {
    public static boolean isSameLocaleList(Object list, LocaleList localeList) {
        return localeList.equals(list);
    }

    public static int readTimestamp(AudioRecord audioRecord, AudioTimestamp audioTimestamp) {
        // The timebase argument 0 is AudioTimestamp.TIMEBASE_MONOTONIC, and the status code is
        // returned unchanged.
        return audioRecord.getTimestamp(audioTimestamp, 0);
    }
}
