/*
 * Builds the header item of the leaderboard list. It is a screen with a back action whose body
 * shows tournament results or a login prompt, followed by a share button, a heading and 24dp
 * spacers. After layout, the share button writes its measured height into the caller-owned
 * widthState and offsets itself up by half that value. The first frame therefore uses the old
 * state value, and the next recomposition applies the new one.
 */
package ui.leaderboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import app.ui.compose.UiState
import app.theme.tokens.AppTheme
import app.ui.screens.ScreenWithBack
import app.banner.showResult
import app.leaderboard2.LoginForLeaderboard
import androidx.compose.ui.text.font.FontWeight

class LeaderboardListItemLambda(
    private val onBackClick: () -> Unit,
    private val density: Density,
    private val onShareClick: () -> Unit,
    private val isTournament: Boolean,
    private val leaderboardData: UiState<LeaderboardData>,
    private val onClickPrimary: () -> Unit,
    private val onClickSecondary: () -> Unit,
    private val widthState: MutableState<Dp>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val contentModifier = Modifier.fillMaxWidth(1.0f)
        val back = onBackClick
        ScreenWithBack(
            contentModifier,
            back
        ) { innerModifier ->
            if (isTournament) {
                // When isTournament is true, leaderboardData is shown with each row drawn by the
                // shared row lambda, and onClickPrimary is handed to that view.
                showResult(
                    innerModifier,
                    leaderboardData,
                    onClickPrimary
                ) { LeaderboardLambdas.leaderboardRowContent(it) }
            } else {
                // When isTournament is false, a login prompt is shown, wired to onClickSecondary.
                LoginForLeaderboard(
                    innerModifier,
                    onClickSecondary
                )
            }
        }

        // Pulls the button up by half of its measured height.
        val measuredWidth = Modifier
            .wrapContentWidth()
            .onGloballyPositioned(
                remember(density) {
                    { coordinates: LayoutCoordinates ->
                        val px = coordinates.size.height
                        // Converts the measured pixel height to dp with the captured density. For
                        // example, 96 px at density 2.0 gives 48 dp, so the offset becomes -24 dp.
                        val dp = with(density) { px.toDp() }
                        // Writing the state recomposes its readers. Once the height stops
                        // changing, the same value is written again and the offset settles.
                        widthState.value = dp
                    }
                }
            )
            .offset(y = -widthState.value / 2)
        val themeColors = AppTheme.colors
        // The container takes the theme's secondary color and the content is white.
        val colors = ButtonDefaults.buttonColors(
            themeColors.secondary,
            androidx.compose.ui.graphics.Color.White
        )
        // The button content comes from the shared lambda, which lays out the icon, spacer and
        // share label.
        Button(
            onShareClick,
            measuredWidth,
            colors = colors,
            content = LeaderboardLambdas.shareScoreButtonContent
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.tournament_leaderboard),
            color = themeColors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
