/*
 * Toggles the tournament controls' visibility and records an analytics event tagged with the
 * tournament id, or with an empty string when there is none.
 */
package app.webview

import androidx.compose.runtime.MutableState

class TournamentControlsToggle(
    private val fragment: GameFragment,
    private val controlsVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        controlsVisible.value = !controlsVisible.value
        controlsVisible.value
        val params = hashMapOf<String, Any?>()
        params["TOURNAMENT_UUID"] = fragment.tournamentId ?: ""
        // The event is tracked on every toggle, whether the controls open or close.
        fragment.analytics.trackEvent(
            "Tournament Controls Clicked",
            "controls_clicked",
            params,
            true,
            true,
            true,
            true,
            true
        )
    }
}
