package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps the ExoPlayer and mirrors its playing flag into playingState so observers see changes without
 * polling.
 */
class ExoPlayerControls(val player: ExoPlayer) : PlayerControls {
  /**
   * Starts false until the listener reports otherwise.
   */
  private val playingState = MutableStateFlow(false)

  init{
    // Only onIsPlayingChanged updates state; the listener's other callbacks keep Player.Listener's
    // empty default bodies.
    player.addListener(object: Player.Listener{
      // Sole writer of playingState, so isPlaying reflects only what this callback reports.
      override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
      }
    })
  }

  /**
   * Muting sets volume to 0f and unmuting restores 1f, so any earlier non-full volume is lost.
   */
  override fun setMuted(mute: Boolean){
    player.volume = if (mute) 0f else 1f
  }

  /**
   * Each call replaces the current item rather than queueing, then prepares and starts playback.
   */
  override fun play(url: String){
    val mediaitem = MediaItem.fromUri(url)
    player.setMediaItem(mediaitem)
    // Set before prepare and play, so the item loops from its first play.
    player.repeatMode = Player.REPEAT_MODE_ONE
    player.prepare()
    player.playWhenReady = true
  }

  /**
   * Returns the same holder every time, so collectors stay attached across play calls.
   */
  override fun isPlaying(): StateFlow<Boolean> {
    return playingState
  }

  override fun pause(){
    player.pause()
  }

  override fun release(){
    player.release()
  }

  override fun stop(){
    player.stop()
  }
}
