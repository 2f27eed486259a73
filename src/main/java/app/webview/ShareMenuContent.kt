/*
 * Builds the in-game share menu as a tournament card inside an animated visibility scope. The card
 * shows the given title and subtitle above four fixed items, followed by the fragment's meme-game
 * items.
 */
package app.webview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.tournament.ShareMenuItem
import ui.tournament.showTournamentCard
import com.syvalix.timepass.R

@Composable fun AnimatedVisibilityScope.ShareMenuContent(fragment: GameFragment, onDismiss: () -> Unit, onLeaderboardClick: () -> Unit, title: State<String>, subtitle: State<String>, isLiked: State<Boolean>
) {
    fragment.playerName
    // While isLiked is true, the like item shows the liked label and the tinted icon and is passed
    // enabled = false. Share, like and exit call back into the fragment, leaderboard uses the
    // caller's onLeaderboardClick, and fragment.memeGameMenuItems() is appended after these four.
    showTournamentCard(modifier = Modifier.padding(12.dp), onDismiss = onDismiss, title = title.value, subtitle = subtitle.value, items = listOf(ShareMenuItem(icon = R.drawable.share, label = stringResource(R.string.share), onClick = HandleWhatsappReference(fragment), labelColor = null), ShareMenuItem(icon = R.drawable.ic_like_heart_white_filled, label = if (isLiked.value) stringResource(R.string.liked) else stringResource(R.string.like), onClick = HandleSaveReference(fragment), iconTint = if (isLiked.value) Color(4293010765L) else null, labelColor = null, enabled = !isLiked.value),
        ShareMenuItem(icon = R.drawable.tournament_exit, label = stringResource(R.string.exit_game), onClick = HandleExitClickReference(fragment), iconTint = Color(4293010765L), labelColor = Color(4293010765L)), ShareMenuItem(icon = R.drawable.leaderboard, label = stringResource(R.string.leaderboard), onClick = onLeaderboardClick, labelColor = null)) + fragment.memeGameMenuItems())
}
