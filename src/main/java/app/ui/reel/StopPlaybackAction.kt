package app.ui.reel

import android.widget.VideoView

/**
 * Action that stops playback of the given [VideoView].
 */
private val stopAction: (VideoView) -> Unit = { it.stopPlayback() }
