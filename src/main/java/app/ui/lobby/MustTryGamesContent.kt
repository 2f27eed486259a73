/*
 * Renders a rounded card with a heading and one row of thumbnail cards, one for each game in the
 * state that has a thumbnail. Premium games get a lock and a label streamed from the title
 * resolver; other games get no label.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import app.theme.tokens.LocalTimepassColors
import app.theme.tokens.LocalTimepassTypography as LocalTypography

internal class MustTryGamesContent(
    private val widthFraction: Float,
    private val state: GameOptionsSheetFragment,
    private val gameTitleResolver: (gameId: String) -> Flow<String>,
) : @Composable
AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val colors = LocalTimepassColors.current
        val typography = LocalTypography.current
        // The clip makes the rounded corners and cuts the background's RectangleShape to them. The
        // padding after the background insets the content inside the coloured area.
        androidx.compose.foundation.layout.Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = colors.enabledButtonColor,
                shape = RectangleShape,
            )
            .padding(start = 16.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                buildString {
                    append("\uD83D\uDD25 ")
                    append("Must try games")
                },
                modifier = Modifier.padding(top = 24.dp),
                color = colors.background,
                style = typography.sectionTitle,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier
                    .fillMaxWidth(widthFraction)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight(1f) the shown cards share the row equally. At widthFraction 0.9 with
                // three thumbnails, each card is (0.9 × width − 28dp) / 3, because the two 14dp
                // gaps come out first.
                state.games.forEach { game ->
                    val title =
                        if (game.isPremium == true) {
                            // A premium game with a null uuid gets no label. The resolver's flow
                            // shows game.expiresAt until it emits its first title.
                            game.uuid?.let {
                                gameTitleResolver(it).collectAsState(initial = game.expiresAt).value
                            }
                        } else null

                    // A game without a thumbnail is skipped and takes no share of the row.
                    game.property?.thumbnail?.let {
                        // lockGame treats a null isPremium as not premium, matching the label
                        // check above.
                        thumbnailCard(
                            Modifier
                                .weight(1f),
                            url = it,
                            lockGame = game.isPremium
                                ?: false,
                            type = title,
                            PlayGameLambda(state, game),
                        )
                    }
                }
            }
        }
    }
}
