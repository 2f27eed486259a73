/*
 * A singleton builds its composable lambdas once, so every composition reuses the same instances.
 * There is a row renderer that delegates to LeaderboardItem, the share-button content, a
 * blurred-background icon and a back-arrow icon. LeaderboardListItemLambda draws rows through
 * leaderboardRowContent and fills the share button with shareScoreButtonContent.
 */
package ui.leaderboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.ui.screens.LeaderboardItem

object LeaderboardLambdas {
    val leaderboardRowContent: @Composable (LeaderboardData) -> Unit
    val shareScoreButtonContent: (@Composable RowScope.() -> Unit)
    val blurredBackgroundContent: (@Composable () -> Unit)
    val backIcon: (@Composable () -> Unit)

    init {
        // Each entry is passed straight through as the data argument of LeaderboardItem.
        leaderboardRowContent = { data ->
            LeaderboardItem(data = data)
        }
        // This runs in the Button's RowScope, so the icon, the 8dp spacer and the label are laid
        // out side by side.
        shareScoreButtonContent = {
            Icon(painterResource(id = R.drawable.ic_outline_whatsapp), null)
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.share_score),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Both icons here and the back icon pass null content descriptions, so no spoken label is
        // given for them.
        blurredBackgroundContent = {
            Icon(painterResource(id = R.drawable.ic_blurred_back), null)
        }
        // The leaderboard screen's back button.
        backIcon = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
        }
    }
}
