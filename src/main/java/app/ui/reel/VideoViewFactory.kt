package app.ui.reel

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.widget.VideoView
import androidx.compose.runtime.MutableState
import com.danikula.videocache.HttpProxyCacheServer
import app.di.NotificationUtils

/**
 * Creates and configures a [VideoView] for the given context. The video is
 * played from the cache server's copy when it has one, else from [videoUrl].
 */
internal class VideoViewFactory(
    private val cacheServer: HttpProxyCacheServer,
    private val videoUrl: String,
    private val onPrepared: (MediaPlayer) -> Unit,
    private val player: MediaPlayer?,
    private val state: MutableState<VideoState>
) : (Context) -> VideoView {
    override fun invoke(context: Context): VideoView {
        return VideoView(context).apply {
            // The audio-focus call is made only on API 26 and above; older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.disableAudioFocus(this)
            }
            setOnErrorListener(MediaErrorSuppressor())

            // When the cache server has no copy, the video streams from videoUrl through it.
            val cacheUrl = cacheServer.getProxyUrl(videoUrl)
            setVideoPath(cacheUrl ?: videoUrl)
            setOnPreparedListener(MediaPreparedListener(onPrepared, player, state))
        }
    }
}
