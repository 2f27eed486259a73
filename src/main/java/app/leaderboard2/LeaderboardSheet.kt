/*
 * Shows a modal bottom sheet with a title, up to three top-ranked players, a close button and the
 * user's own rank entry. Both data sections arrive as UiState values and are drawn through
 * showResult, each with its own retry callback, so reloading stays with the caller. Swiping the
 * sheet away and pressing close both run the same hide lambda. That lambda animates the sheet
 * closed inside a coroutine and calls onDismissRequest only after hide() returns.
 */
package app.leaderboard2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner.showResult
import app.ui.compose.UiState
import app.theme.tokens.LocalTimepassColors
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import kotlinx.coroutines.launch

/**
 * Modal bottom sheet with the tournament leaderboard: the top 3 players,
 * a close button and the user's rank.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InGameLeaderboardSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    top3State: UiState<List<LeaderboardData>>,
    onTop3RetryClick: () -> Unit,
    userRankState: UiState<LeaderboardData?>,
    onUserRankRetry: () -> Unit,
) {
    // Scope tied to this composition; it is needed because sheetState.hide() suspends while both
    // dismissal paths are plain callbacks.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Hides the sheet, then reports the dismissal
    val hide: () -> Unit = {
        coroutineScope.launch {
            // Suspends until the hide animation ends; if the coroutine is cancelled here, the
            // callback on the next line does not run.
            sheetState.hide()
            onDismissRequest()
        }
    }

    // The same background is painted again by the inner Column, so the sheet and its content share
    // one color.
    val containerColor = LocalTimepassColors.current.background

    // onDismissRequest gets hide rather than the raw callback, so a swipe or an outside tap also
    // animates closed before the caller is told.
    ModalBottomSheet(
        onDismissRequest = hide,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        contentColor = LocalTimepassColors.current.onBackground,
        dragHandle = { DragHandle() }
    ) {
        // Each child (title, list, button and rank) is spaced 20dp apart, with 24dp kept free at
        // the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalTimepassColors.current.background)
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = stringResource(R.string.tournament_leaderboard),
                color = LocalTimepassColors.current.onBackground,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Top 3 leaderboard list
            showResult<List<LeaderboardData>>(
                result = top3State,
                onRetryClick = onTop3RetryClick
            ) { top3Players ->
                if (top3Players.isNotEmpty()) {
                    // Drawn only for a non-empty list; an empty successful list leaves this slot
                    // blank.
                    LazyColumn(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // take(3) caps the rows even when more entries arrive, and rank is index +
                        // 1, so a five-entry list shows ranks 1, 2 and 3. Keys are socialId, so
                        // those three ids must be distinct.
                        itemsIndexed(
                            items = top3Players.take(3),
                            contentType = { _, _ -> LeaderboardListItem.top3Type },
                            itemContent = { index, entry ->
                                top3LeaderboardItem(
                                    modifier = Modifier,
                                    rank = index + 1,
                                    userName = entry.socialId,
                                    score = entry.score
                                )
                            },
                            key = { _, entry ->
                                entry.socialId
                            }
                        )
                    }
                }
            }

            // Takes 40% of the column width and shares the hide path with swipe dismissal.
            Button(
                onClick = hide,
                modifier = Modifier
                    .fillMaxWidth(0.4f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalTimepassColors.current.background,
                    contentColor = LocalTimepassColors.current.onBackground
                ),
                border = BorderStroke(
                    width = 2.dp,
                    color = LocalTimepassColors.current.onBackground
                ),
                content = {
                    Text(
                        text = stringResource(R.string.close),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            )

            // User rank section
            showResult(
                result = userRankState,
                onRetryClick = onUserRankRetry
            ) { userRank ->
                userRank?.let {
                    // A null rank draws nothing. The rank chip is turned off in this sheet.
                    userRankItem(
                        userRank = it,
                        showRankChip = false,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
