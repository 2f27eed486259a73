package app.ui.reel

import android.widget.VideoView

/**
 * A no-op action for [VideoView].
 */
private val noOpAction: (VideoView) -> Unit = {}
