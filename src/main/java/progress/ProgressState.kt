/*
 * Idle is one shared object, and Loading values with equal keys compare equal.
 */
package progress

/**
 * Whether BaseViewModel.launchWithLoading has work running, and for which key, so a screen can
 * show its loader.
 */
sealed class ProgressState {
    object Idle : ProgressState()

    data class Loading(val key: String?) : ProgressState()
}
