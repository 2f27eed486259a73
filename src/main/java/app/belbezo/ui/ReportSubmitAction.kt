/*
 * Runs as a plain function, usually a submit handler, and reads all state from the fragment and
 * the shared description state at call time. A description that is long enough triggers both an
 * analytics event and a report request through the fragment's view model. A shorter one only shows
 * a prompt asking for more detail.
 */
package app.belbezo.ui

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.R

class ReportSubmitAction(
    val fragment: DorreRaDialogFragment,
    val descriptionState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val localUuid = fragment.dorreRaId
        // When dorreRaId is null nothing happens: no event, no report and no message.
        localUuid?.let {
            val elem = descriptionState.value
            // The text must be longer than five characters. For example, "hello" (5) shows the
            // prompt, while "hello!" (6) submits.
            if (elem.length > 5) {
                // Tracking happens before the report call. A missing name or deep link is sent as
                // an empty string.
                fragment.analyticsService.trackEvent(
                    "Meme Game Report Submitted",
                    eventProperties = hashMapOf(
                        Pair("GAME_NAME", fragment.dorreRaName ?: ""),
                        Pair("MEME_GAME_UUID", it),
                        Pair("DEEPLINK", fragment.deepLink ?: ""),
                        Pair("MESSAGE", descriptionState.value),
                        Pair("SCREEN_NAME", "Game Screen"),
                        Pair("SEGMENT_NAME", "Game Screen")
                    ),
                    sendViral = false,
                    sendFirebase = true,
                    sendTracker = true
                )

                fragment.viewModel.value.reportDorreRa(it, descriptionState.value)
            } else {
                app.utils.StorageHelper.showMessage(
                    fragment.requireContext(),
                    fragment.getString(R.string.can_you_please_elaborate_more)
                )
            }
        }
    }

}
