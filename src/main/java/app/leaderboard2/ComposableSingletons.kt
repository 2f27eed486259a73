/*
 * Keeps four composable lambdas as fixed values in one object, so the same instances can be handed
 * to other composables as content. lambda1 draws a centered bar, lambda2 stacks a list of
 * leaderboard entries, lambda3 lays out an icon, a small gap and a "close" label in a row, and
 * lambda4 shows one entry or a message. lambda2 and lambda4 both map LeaderboardData fields onto
 * renderLeaderboardItem with type 3 and a click handler that does nothing.
 */
package app.leaderboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.theme.tokens.AppTheme
import t1.f_2

object ComposableSingletons {
    // Drag handle shown at the top of a sheet.
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.height(36.dp).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The 32×4 dp bar is clipped to CircleShape, which rounds its ends into a pill, and
            // uses onSurfaceVariant at 40% alpha.
            Box(
                Modifier
                    .size(32.dp, 4.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f))
            )
        }
    }
    /**
     * Entries are drawn in list order with 10 dp between them, and an empty list gives an empty
     * column.
     */
    val lambda2: @Composable (List<LeaderboardData>) -> Unit = { dataList ->
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (data in dataList) {
                // The data's avatar is passed as location and its score as points.
                renderLeaderboardItem(
                    rank = data.rank,
                    type = 3,
                    socialId = data.socialId,
                    points = data.score,
                    location = data.avatar,
                    activePlanName = data.activePlanName,
                    onClick = {},
                )
            }
        }
    }
    /**
     * Because the receiver is RowScope, this lambda can only be used where row content is
     * expected. The icon has a null content description, so the label text is what names the
     * action.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Icon(imageVector = f_2.a(), contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.close),
            fontSize = 17.sp,
            fontWeight = FontWeight.e,
        )
    }
    /**
     * A rank of 0 selects the message branch instead of an item. For example, rank 5 renders the
     * entry, and rank 0 shows the "finish game" text.
     */
    val lambda4: @Composable (LeaderboardData) -> Unit = {
        if (it.rank != 0) {
            // Unlike the list in lambda2, this single item also sets useQuickTransition and 16 dp
            // padding.
            renderLeaderboardItem(
                rank = it.rank,
                type = 3,
                socialId = it.socialId,
                points = it.score,
                location = it.avatar,
                activePlanName = it.activePlanName,
                useQuickTransition = true,
                padding = 16.dp,
                onClick = {},
            )
        } else {
            // The message is centered and takes its color from AppTheme.localColors.onBackground.
            Text(
                text = stringResource(R.string.finish_game_for_tournament_leaderboard),
                color = AppTheme.localColors.onBackground,
                textAlign = TextAlign.Center,
            )
        }
    }
}
