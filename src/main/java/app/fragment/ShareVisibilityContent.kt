/*
 * Shows a share button that animates in and out, only while the profile link is non-empty; the
 * share text embeds the current link, and onTracked logs a Share Pressed event.
 */
package app.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.share.ShareButton

@Composable
internal fun ShareVisibilityContent(
    profileLink: State<String>,
    profileFragment: ProfileFragment
) {
    // Reading the State here recomposes when the link changes, and an empty string hides the
    // button.
    AnimatedVisibility(visible = profileLink.value.length > 0) {
        ShareButton(
            shareText = """
                                                I'm on a roll
                                                Rolling with fun through timepass! Check out my profile!
                                                ${profileLink.value}
                                            """.trimIndent(),
            buttonLabel = "Share",
            onTracked = {
                profileFragment.analyticsService.trackEvent("Share Pressed", eventProperties = hashMapOf("SCREEN_NAME" to "Profile"))
            }
        )
    }
}
