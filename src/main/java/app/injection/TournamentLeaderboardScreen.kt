/*
 * Collects the paged leaderboard flow and draws a header, an empty-state line, and up to TOP_COUNT
 * rows of rank, social id and score. Nothing here scrolls, so the rows are drawn in a plain Column
 * rather than a lazy list.
 */
package app.injection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The tournament screen's leaderboard: its top players with rank, name and score, or a line
 * saying nobody has scored yet. Written from its caller, TournamentFragment, which pages the
 * tournament's leaderboard into [leaderBoard].
 */
@Composable
fun TournamentLeaderboardScreen(tournamentActivityViewModel: TournamentViewModel, leaderBoard: Flow<PagingData<LeaderboardData>>) {
    // itemCount counts only the items loaded so far, so it is 0 until the first page arrives.
    val players = leaderBoard.collectAsLazyPagingItems()
    val colors = AppTheme.colors
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.leaderboard), color = colors.onBackground)
        // While the first page is loading, itemCount is still 0, so this line also shows during
        // loading and not only for an empty board.
        if (players.itemCount == 0) {
            Text(text = stringResource(R.string.no_scores_yet), color = colors.onBackgroundVariant)
        }
        // The screen scrolls as a whole; only the top of the board shows here.
        for (index in 0 until minOf(players.itemCount, TOP_COUNT)) {
            // Reading an index may make paging load more pages. A null item (a placeholder) skips
            // its row, so fewer than ten rows can show. With 25 players loaded the loop draws
            // indexes 0 to 9; with 4 it draws 0 to 3.
            val player = players[index] ?: continue
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Rank and social id are separated by two spaces, as in "#3  " followed by the id.
                Text(text = "#${player.rank}  ${player.socialId}", color = colors.onBackground)
                Text(text = player.score.toString(), color = colors.onBackground)
            }
        }
    }
}

/** How many players the tournament screen lists. */
private const val TOP_COUNT = 10
