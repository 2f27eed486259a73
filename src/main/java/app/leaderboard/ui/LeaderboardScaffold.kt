/*
 * Draws the tournament leaderboard's bottom action bar. LeaderboardScaffold wraps the footer in a
 * full-width, padded box with the theme background and a default 16sp medium text style.
 * LeaderboardBodyFooter lays out an outlined Home button and, only while isPastTournament is
 * false, a Retry button showing a coin icon and participantCount. Home logs an analytics event and
 * then opens home. Retry passes the game JSON, the tournament JSON and the user rank to the retry
 * sheet.
 */
package app.leaderboard.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.LocalTimepassColors

/**
 * Takes the fragment for its analytics, navigation and tournament fields, which the footer reads
 * directly.
 */
internal class LeaderboardScaffold(private val viewModel: TournamentLeaderboardFragment) {
    @Composable
    operator fun invoke() {
        // Outer container uses the theme background
        val bg: Color = LocalTimepassColors.current.background

        // Background is applied before padding, so the 8dp inset is also painted in the theme
        // background color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = bg, shape = RectangleShape)
                .padding(8.dp)
        ) {
            // Children that set no style of their own inherit 16sp medium text. The Home label's
            // explicit size and weight match this default.
            CompositionLocalProvider(
                LocalTextStyle provides TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
            ) {
                LeaderboardBodyFooter(viewModel)
            }
        }
    }
}

// "Home" button, plus a paid retry button while the tournament is still running
@Composable
internal fun LeaderboardBodyFooter(viewModel: TournamentLeaderboardFragment) {
    Column {
        // Both buttons use weight 1f, so when Retry is present they split the row equally after
        // the 10dp gap. Without Retry, Home takes the whole row.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            OutlinedButton(
                onClick = {
                    val props = HashMap<String, Any?>().apply {
                        this["HOME_CLICKED"] = true
                        this["OPENED_FROM"] = "Tournament Leaderboard"
                    }
                    viewModel.analyticsService.trackEvent("Home Clicked", "home_clicked", props, true, true, true, true, true)
                    viewModel.navigationProvider.openHome()
                },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalTimepassColors.current.onBackground),
                border = BorderStroke(2.dp, LocalTimepassColors.current.onBackground),
                content = contentLambda
            )
            // Retry is offered only when the tournament is not past. For past tournaments the
            // footer shows Home alone.
            if (!viewModel.isPastTournament) {
                // The arguments are built at click time, so the sheet gets the current userRank
                // rather than the value from composition.
                Button(
                    onClick = {
                        val args = hashMapOf<String, Any?>(
                            "gameJsonObject" to viewModel.gameJson,
                            "tournamentJsonObject" to viewModel.tournamentJson,
                            "USER_RANK" to viewModel.userRank
                        )
                        viewModel.navigationProvider.showTournamentRetrySheet(args)
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalTimepassColors.current.onBackground,
                        contentColor = LocalTimepassColors.current.background
                    )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label is resolved through the fragment's getString, while the Home
                        // label uses stringResource.
                        Text(
                            text = viewModel.getString(R.string.retry),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        )
                        // Color.Unspecified turns off tinting, so the coin drawable keeps its own
                        // colors instead of taking the button's content color.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_coin_24),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        // participantCount is shown next to the coin icon, printed as-is by
                        // toString with no formatting.
                        Text(
                            text = viewModel.participantCount.toString(),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        )
                    }
                }
            }
        }
    }
}
