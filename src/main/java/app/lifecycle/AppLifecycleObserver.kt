package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reports foreground from both start/stop and resume/pause, so the flag goes false on pause even
 * while the app is still visible.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    // Tracks app foreground/background state via lifecycle events.
    val foregroundState = MutableStateFlow(false)

    val isForeground: Boolean get() = foregroundState.value

    override fun onStart(owner: LifecycleOwner) {
        // App came to foreground
        foregroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        // App went to background
        foregroundState.value = false
    }
    override fun onResume(owner: LifecycleOwner) {
        // App came to foreground
        foregroundState.value = true
    }

    override fun onPause(owner: LifecycleOwner) {
        // App went to background
        foregroundState.value = false
    }

    override fun onDestroy(owner: LifecycleOwner) {}
}
