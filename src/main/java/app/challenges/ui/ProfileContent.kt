/*
 * Maps each state of the random-player search to what the card shows, so the sheet only needs to
 * pass the current state and two callbacks.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.image.AvatarImage
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * The inside of the opponent sheet's stranger card (ProfileStateView), by the state of the search
 * for a random player: before any search the card that starts one ([onClick]); a loader while it
 * runs; a retry ([onRetry]) when it failed; and the player it found.
 */
@Composable
fun ProfileContent(state: UiState<UserProfile>?, onRetry: () -> Unit, onClick: () -> Unit) {
    // The idle and failed states both reuse ProfileCard: on failure the error's message takes the
    // name slot and the button calls onRetry instead of onClick.
    when (state) {
        null -> ProfileCard(
            name = stringResource(R.string.challenge_a_stranger),
            thumbnail = "",
            buttonLabel = stringResource(R.string.challenge),
            onActionClick = onClick,
        )
        is UiState.SuccessState -> Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A found player shows playerFoundContent above the avatar and social id, centred in a
            // padded column.
            PlayerFoundContentHolder.playerFoundContent(state.data)
            // The avatar is cropped to a 56dp circle and has no content description.
            AvatarImage(state.data.avatar, null, Modifier.size(56.dp).clip(CircleShape))
            Text(state.data.socialId)
        }
        is UiState.ErrorState -> ProfileCard(
            name = state.message,
            thumbnail = "",
            buttonLabel = stringResource(R.string.retry),
            onActionClick = onRetry,
        )
        is UiState.LoadingState -> CircularProgressIndicator(Modifier.padding(16.dp))
    }
}
