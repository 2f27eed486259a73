/*
 * Draws the header row for a challenge game: the game's thumbnail and name with a coin badge
 * beside them, and a white share button at the far end. The badge reacts to the challenge state
 * and the shared showResult flag, and shows whatever coins currently holds.
 */
package app.ui.challenges

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.betting.ui.ThumbnailCard
import app.share.ShareSheet
import com.syvalix.timepass.api.responses.challenges.ChallengeGame

@Composable
fun ChallengeGameCard(
    game: ChallengeGame,
    uiState: ChallengeState?,
    showResult: MutableState<Boolean>,
    coins: MutableState<Int>,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            ThumbnailCard(
                thumbnail = game.thumbnail,
                title = game.name,
            )

            // The badge shows while a challenge is being created, or while it is live with the
            // player's turn not over and no result showing. A null uiState matches neither case,
            // so the badge stays hidden. AnimatedVisibility also provides the scope that CoinBadge
            // needs.
            AnimatedVisibility(uiState is ChallengeState.Creating || (uiState is ChallengeState.Live && !uiState.myTurnOver && !showResult.value)) {
                CoinBadge(coins)
            }
        }

        ShareSheet(
            icon = Icons.Filled.Share,
            colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
            tint = Color.White
        )
    }
}
