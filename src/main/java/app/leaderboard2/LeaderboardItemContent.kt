/*
 * Renders one leaderboard entry in a lazy grid cell, looked up by index in the paging items. The
 * entry's avatar, rank, score and social handle are stacked and centered on the theme background.
 * Indexing LazyPagingItems returns the loaded entry and tells paging which position was accessed,
 * which can trigger loading of further pages while scrolling.
 */
package app.leaderboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.image.AvatarImage
import app.theme.tokens.AppTheme

class LeaderboardItemContent(private val leaderboard: LazyPagingItems<LeaderboardData>) :
    @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        // A null entry is one not loaded yet. In that case the cell emits nothing at all rather
        // than an empty column.
        val item = leaderboard[p2] ?: return
        // Children are spaced 1 dp apart and centered both vertically and horizontally.
        Column(
            modifier = Modifier.background(
                AppTheme.LocalColorScheme.current.background,
                RectangleShape
            ),
            verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar has no content description and gets a modifier built with a 60 dp
            // argument.
            AvatarImage(item.avatar, null, Modifier.l(60.dp))
            // The rank is prefixed with '#', so rank 3 shows as "#3".
            Text("#${item.rank}", fontWeight = s3.y_2.m)
            // The score is kept to one line and cut with an ellipsis when it is wider than the
            // cell.
            Text(
                text = item.score.toString(),
                color = AppTheme.LocalColorScheme.current.onBackground,
                fontSize = 16.sp,
                fontWeight = s3.y_2.d,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The social id is shown as a handle with an '@' prefix, so "alex" shows as "@alex".
            Text(
                text = "@${item.socialId}",
                color = AppTheme.LocalColorScheme.current.onBackground,
                fontSize = 14.sp,
                fontWeight = s3.y_2.c
            )
        }
    }
}
