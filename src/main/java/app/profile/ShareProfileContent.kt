/*
 * Shows a share button whose message depends on the loaded profile, and logs a Share Pressed event
 * with the Friends Profile screen name on each share.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ads.AnalyticsSink
import app.share.ShareButton
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.ProfileData

@Composable
private fun ShareProfileContent(
    username: String,
    profileState: State<UiState<ProfileData>>,
    analytics: AnalyticsSink
) {
    // Reading profileState.value here rebuilds the message when the state changes. On success the
    // message names the user and ends with the profile link, or Link not found; trimIndent drops
    // the shared indentation and the blank first and last lines.
    val shareMessage = when (val state = profileState.value) {
        is UiState.SuccessState -> """
                                            Did you notice 😳
                                            $username is on fire 🔥 view their profile now.
                                            ${state.data.user.link ?: "Link not found"}
                        """.trimIndent()
        else -> "Error" // build a fallback message for error/unavailable state
    }
    ShareButton(
        shareMessage = shareMessage,
        buttonDescription = "Share $username's profile",
        onShare = {
            val params = HashMap<String, String>(1).apply {
                put("SCREEN_NAME", "Friends Profile")
            }
            AnalyticsSink.AnalyticsSinkDefaults.trackEvent(
                analytics,
                "Share Pressed",
                params,
                false,
                false,
                false,
                250
            )
        }
    )
}
