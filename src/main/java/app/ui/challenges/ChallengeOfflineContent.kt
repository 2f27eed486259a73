/*
 * Picks the body of the opponent search screen from isOnline. Online, it shows a two-column grid
 * whose items come from the active challenges state and the paged games. Offline, it shows an
 * illustration, two lines of text and a button that sends a back press through the activity's
 * dispatcher. The grid reads active challenges from the challengeViewModel held by the passed
 * SearchOpponentFragment.
 */
package app.ui.challenges

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game

/**
 * Stateless apart from the collected challenge state; the caller decides isOnline and supplies the
 * padding from its scaffold.
 */
@Composable
fun ChallengeOfflineContent(
    viewModel: SearchOpponentFragment,
    gameState: LazyPagingItems<Game>,
    isOnline: Boolean,
    onGameClick: (Game) -> Unit,
    innerPadding: PaddingValues,

    ) {
    val themeColors = AppTheme.colors
    if (isOnline) {
        // When online, show the challenge grid
        val activeUiState = viewModel.challengeViewModel.activeChallenges.collectAsState().value
        // Scrolling is blocked while the paged games refresh or after a refresh error; it is
        // allowed only when refresh is NotLoading.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .background(themeColors.background)
                .padding(innerPadding)
                .fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = gameState.loadState.refresh is LoadState.NotLoading,
        ) {
            // ActiveChallengesGridContent returns a function over the grid scope, which is applied
            // here to add the items.
            ActiveChallengesGridContent(
                viewModel = viewModel,
                challengesState = activeUiState,
                gameState = gameState,
                onGameClick = onGameClick
            )(this)
        }
    } else {
        // When offline, show offline message
        val onBackDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        // With no dispatcher owner in the composition this is null, and the button does nothing.
        val onBackDispatcher = onBackDispatcherOwner?.onBackPressedDispatcher

        // fillMaxSize then wrapContentSize centers the content, and fillMaxWidth(0.9f) keeps it to
        // 90 percent of the width: on a 400 dp screen the column is 360 dp wide.
        Column(
            modifier = Modifier
                .background(themeColors.background)
                .padding(innerPadding)
                .fillMaxSize()
                .wrapContentSize()
                .fillMaxWidth(0.9f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.unplugged_illustration),
                contentDescription = null
            )
            Text(
                text = stringResource(id = R.string.you_are_offline),
                color = themeColors.onBackground,
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.online_to_challenge_friends),
                color = themeColors.onBackground,
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp
            )
            Button(
                onClick = { onBackDispatcher?.onBackPressed() },
                modifier = Modifier.padding(top = 20.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = themeColors.primary,
                    contentColor = Color.White,
                )
            ) {
                Text(stringResource(R.string.go_home))
            }
        }
    }
}
