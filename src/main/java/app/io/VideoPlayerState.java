/*
 * Holds a MediaPlayer with its playing flag and URL, and tells whether a layout tree contains a
 * video.
 */
package app.io;

import android.media.MediaPlayer;

import app.inapp2.OverlayLayout;

import java.util.Iterator;

public final class VideoPlayerState {

    public MediaPlayer player;
    public boolean playing;
    public String url;

    public static Boolean hasVideo(OverlayLayout layout) {

        if (layout == null) {
            return false;
        }

        // The search is depth first, and a VIDEO layout anywhere below returns true at once. A
        // null layout, or a tree with no video, gives false. layoutType must be non-null on each
        // node visited.
        if (layout.layoutType.equals("VIDEO")) {
            return true;
        }

        Iterator it = layout.layouts.iterator();
        while (it.hasNext()) {
            if (hasVideo((OverlayLayout) it.next()).booleanValue()) {
                return true;
            }
        }

        return false;
    }
}
