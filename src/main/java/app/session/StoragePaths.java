/*
 * Derives storage directory strings from the app's files directory and Config.sessionDir, and
 * sorts files by name prefix.
 */
package app.session;

import java.io.File;

public final class StoragePaths {

    public static String getBaseDir() {
        int version = Config.version;
        StringBuilder builder = new StringBuilder();
        File filesDir = ActivityTracker.context.getFilesDir();
        String path;
        try {
            path = filesDir.getPath();
        } catch (Exception e) {
            Logger.channel("tag");
            path = null;
        }
        return androidx.fragment.app.k_2.d(builder, path, "/UXCam");
    }

    /**
     * Prefix match only, so "screenshot.png" also counts; a null name throws.
     */
    public static boolean isMediaFile(String name) {
        return name.startsWith("video") || name.startsWith("screen");
    }

    public static String getSessionDir() {
        return androidx.fragment.app.k_2.d(new StringBuilder().append(getBaseDir()).append("/"), Config.sessionDir, "/");
    }
}
