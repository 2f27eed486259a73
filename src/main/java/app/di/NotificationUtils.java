/*
 * Two static helpers: one sets a fixed description text on a notification channel, and the other
 * makes a video view request no audio focus.
 */
package app.di;

import android.app.NotificationChannel;
import android.media.AudioManager;
import android.widget.VideoView;

public final class NotificationUtils {

    public static void setChannelDescription(NotificationChannel ch) {
        ch.setDescription("Timepass Game Notifications");
    }

    public static void disableAudioFocus(VideoView player) {
        player.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }
}
