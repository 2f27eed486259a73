/*
 * Composes one lazy-list item that wraps the leaderboard page in a retry-capable screen, followed
 * by a 24 dp gap and a bold heading. isRefreshing is passed on as showRank, so true shows the
 * animated lists and false shows the placeholder, and count becomes the animation target.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.UiState
import app.ui.screens.ScreenWithBack
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData

@Suppress("CallingComposeFunction", "UNCHECKED_CAST", "LocalVariableName", "PrivatePropertyName", "RemoveRedundantQualifierName", "FunctionName", "NAME_SHADOWING")
@Composable
fun LazyItemScope.LeaderboardListItem(
    onRefresh: () -> Unit,
    isRefreshing: Boolean,
    count: Int,
    onHeaderClick: () -> Unit,
    listA: UiState<LeaderboardData>,
    onAction: () -> Unit,
    listB: UiState<LeaderboardData>,
    onAlternateAction: () -> Unit
) {
    // onRefresh is handed to the wrapper as its retry action, and the wrapper supplies the
    // modifier that the page content applies.
    ScreenWithBack(
        modifier = Modifier
            .fillMaxWidth(1f),
        onRetry = onRefresh,
    ) { modifier ->
        LeaderboardPageContent(
            modifier = modifier,
            showRank = isRefreshing,
            rank = count,
            onHeaderClick = onHeaderClick,
            listA = listA,
            onAction = onAction,
            listB,
            onAlternateAction
        )
    }
    Spacer(
        modifier = Modifier.height(24.dp)
    )
    Text(
        text = stringResource(R.string.leaderboard),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Typefaces.satoshiFontFamily,
        color = AppTheme.colors.primary
    )
}
