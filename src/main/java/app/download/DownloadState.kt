/*
 * A closed set of download states: three singletons and an in-progress state with optional
 * progress and label.
 */
package app.download

sealed class DownloadState {
    object Idle : DownloadState()
    data class InProgress constructor(
        val progress: Float? = null,
        val label: String = ""
    ) : DownloadState()
    object Completed : DownloadState()
    object Failed : DownloadState()
}
