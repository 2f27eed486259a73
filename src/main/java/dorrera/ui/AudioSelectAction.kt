/*
 * Click handler for an audio option. When the clicked URL is not blank, it logs an analytics event
 * for the current step and closes the host dialog.
 */
package dorrera.ui

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem

class AudioSelectAction(
    private val host: DorreRaSheetFragment,
    private val audioUrl: String,
    private val options: List<AvailableOptionItem>,
) : () -> Unit {
    override fun invoke() {
        if (audioUrl.isNotBlank()) {
            val selectedAtIndex = options.find { it.url == audioUrl }
            // The step number is sent one-based. If no option matches the URL, an empty URL is
            // sent with index -1, and a blank URL leaves the dialog open.
            host.analyticsService.trackEvent(
                eventName = "Audio Selected",
                eventData = hashMapOf(
                    "STEP_NUMBER" to host.stepNumber + 1,
                    "AUDIO_URL" to (selectedAtIndex?.url ?: ""),
                    "AUDIO_INDEX" to options.indexOf(selectedAtIndex),
                )
            )
            host.dialog?.dismiss()
        }
    }
}
