/*
 * Builds the top app bar for the challenge list. The title joins a string resource with a
 * bracketed count, and the navigation icon and refresh icon come from lambdas held in
 * TurnsComposableCache. The refresh action appears only while showNavigationAction is true.
 * Tapping it reloads the pager only when the refresh load state is idle.
 */
package turns

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.Challenge
import app.theme.tokens.AppTheme
import app.ui.compose.UiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChallengeTitleContent(
    count: UiState<Int>?,
    showNavigationAction: State<Boolean>,
    pager: LazyPagingItems<Challenge>
) {
    val colors = AppTheme.LocalColors.current
    // The title adds the count only for a SuccessState, so SuccessState(3) gives the resource text
    // followed by " (3)", while null or any other state shows the bare text.
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.your_challenges) +
                        if (count is UiState.SuccessState) " (${count.data})" else ""
            )
        },
        navigationIcon = TurnsComposableCache.loadingIndicatorLambda,
        actions = {
            if (showNavigationAction.value) {
                // The state is read at tap time, not at composition, so the check sees the pager's
                // current state.
                IconButton(onClick = {
                    val loadState = pager.loadState
                    if (loadState.refresh is LoadState.NotLoading) {
                        // Taps are ignored while a refresh is Loading or in Error, which keeps a
                        // refresh from being started twice.
                        pager.refresh()
                    }
                }) {
                    TurnsComposableCache.iconLambda()
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.background,
            titleContentColor = colors.onBackground,
            navigationIconContentColor = colors.onBackground,
            actionIconContentColor = colors.onBackground
        )
    )
}
