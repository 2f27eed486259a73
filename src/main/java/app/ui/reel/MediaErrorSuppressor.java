/*
 * Reports every MediaPlayer error as handled, so the player does not go on to call its completion
 * listener.
 */
package app.ui.reel;

import android.media.MediaPlayer;

public final class MediaErrorSuppressor implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
