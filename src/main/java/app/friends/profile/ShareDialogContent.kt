/*
 * Renders a share button, labeled with the friend's socialId, whose text carries the profile's
 * deep link.
 */
package app.friends.profile

import androidx.compose.runtime.Composable
import app.share.ShareButton
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.social.ProfileData

@Composable
internal fun ShareDialogContent(profileState: UiState<ProfileData>,
                               fragment: FriendsProfileFragment) {
    // The message is built only when the profile has loaded; otherwise the text is just "Error". A
    // null deep link becomes "Link not found", and trimIndent drops the common indent and the
    // blank first and last lines.
    ShareButton(
        shareText = (if (profileState is UiState.SuccessState) "\n                                            Did you notice \uD83D\uDE33\n                                            ${fragment.socialId} is on fire \uD83D\uDD25 view their profile now.\n                                            ${profileState.data.user.deepLink ?: "Link not found"}\n                                            ".trimIndent() else "Error"),
        buttonLabel = StringBuilder().append("Share ")
            .append(fragment.socialId)
            .append("'s profile")
            .toString(),
        onTracked = ShareTrackingAction(fragment)
    )
}
