/*
 * Draws a head-to-head match result, with the current player's card in the top-start corner and
 * the opponent's card in the bottom-end corner of one box. showMatchResult sizes both cards from
 * the given width, turns the match outcome into a label for each side, and passes taps on the
 * opponent card on with the opponent's socialId. showPlayerCard stacks an optional outcome label,
 * a rotating background with the avatar on top, the player's name, and, when score animation is
 * on, either a loading spinner or the score. The top-level values are text styling shared by these
 * texts.
 */
package app.betting.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.betting.ui.MatchResult
import androidx.compose.material3.Text as StyledText
import app.ui.compose.clickableNoRipple
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.challenges.result.PlayerData

/**
 * Used by the name, score and outcome texts; the outcome label keeps this styling but sets its own
 * size of 23.sp.
 */
val fontFamily = Typefaces.luckiestGuyFont
val fontSize = 22.sp
val fontWeight = FontWeight.Normal
val textColor = TimepassColors.softPeach

@Composable
fun showMatchResult(
    modifier: Modifier = Modifier,
    size: DpSize,
    myData: PlayerData,
    opponentData: PlayerData,
    animateScore: Boolean,
    revealed: Boolean,
    onOpponentClick: (String) -> Unit,
    result: MatchResult?,
    label: String? = null
) {
    // Cards are square at three quarters of the given width; the height of size is ignored, and
    // the value is recomputed only when the width changes. For a 120dp width each card is 90dp by
    // 90dp.
    val playerSize = remember(size.width) {
        DpSize(
            width  = size.width * 0.75f,
            height = size.width * 0.75f
        )
    }

    // The opponent's label is the inverse of ours; only winners and draws are labelled
    val oppResult = when (result) {
        null                 -> null
        // A win for us leaves the opponent unlabelled, our defeat makes the opponent the Winner,
        // and a draw labels both sides Draw.
        MatchResult.Victory  -> null
        MatchResult.Defeat   -> MatchResult.Victory
        MatchResult.Draw     -> MatchResult.Draw
    }

    // Both cards share one box whose size comes from the caller's modifier, not from size, so the
    // distance between the two corners depends on that modifier.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Our own card turns Defeat into null, so neither card ever shows Loser: after a defeat
        // only the opponent is labelled, as Winner.
        showPlayerCard(
            modifier = Modifier.align(Alignment.TopStart),
            size = playerSize,
            data = myData,
            animateScore = animateScore,
            revealed = revealed,
            result = if (result == MatchResult.Defeat) null else result,
        )

        // Only the opponent card gets a click handler, and it reports the opponent's socialId.
        showPlayerCard(
            modifier = Modifier.align(Alignment.BottomEnd),
            size = playerSize,
            data = opponentData,
            animateScore = animateScore,
            revealed = revealed,
            result = oppResult,
            onClick = { onOpponentClick(opponentData.socialId) },
        )
    }
}

@Composable
fun showPlayerCard(
    modifier: Modifier = Modifier,
    size: DpSize,
    data: PlayerData,
    animateScore: Boolean,
    revealed: Boolean,
    result: MatchResult? = null,
    onClick: () -> Unit = {},
) {
    // Width for the name and score texts, wider than the card: a 90dp card gives 157.5dp. The name
    // text always takes this width, so the column grows to it and centres the avatar box.
    val avatarSize = remember(size) { size.width * 1.75f }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Winner / Loser / Draw label
        if (result != null) {
            val label: String
            val color: Color
            when (result) {
                MatchResult.Victory -> {
                    label = "Winner"
                    color = Color.Yellow
                }
                // showMatchResult maps Defeat to null for both cards, so this branch is not
                // reached from it.
                MatchResult.Defeat -> {
                    label = "Loser"
                    color = Color.Red
                }
                MatchResult.Draw -> {
                    label = "Draw"
                    color = Color(0xFFFFFEE9)
                }
            }

            Text(
                text = label,
                color = color,
                fontSize = 23.sp,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }

        Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
            // Spins the background from 0 to 90 degrees over one second, then restarts at 0, for
            // as long as the card is shown.
            val infiniteTransition = rememberInfiniteTransition(label = "")
            val degrees by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 90f,
                animationSpec = infiniteRepeatable(tween(1000)),
                label = ""
            )

            Icon(
                painter = painterResource(R.drawable.challenge_avatar_background),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(degrees)
            )

            // The avatar fills 80% of the card. Because the background comes after the clip, the
            // light grey fill is cut to the circle and shows behind the image whenever no image is
            // drawn.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(data.avatar).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(0.8f)
                    .clip(CircleShape)
                    .clickableNoRipple { onClick() }
                    .background(Color.LightGray, RectangleShape)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The name is one line at the avatarSize width, and a longer socialId ends in an ellipsis.
        // Tapping it calls onClick, as tapping the avatar does.
        Text(
            text = data.socialId,
            modifier = Modifier
                .width(avatarSize)
                .clickableNoRipple { onClick() },
            color = textColor,
            fontSize = 18.sp,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A numeric score takes priority; with no score, the text falls back to the played or
        // yet-to-play string depending on hasPlayed. For example, a null score with hasPlayed true
        // shows the played string.
        val score = data.score?.toString() ?: if (data.hasPlayed)
            stringResource(R.string.played)
        else
            stringResource(R.string.yet_to_play)

        val textStyle = TextStyle(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )

        val density = LocalDensity.current
        val textMeasurer = rememberTextMeasurer()

        // Height of the score text, so the loading indicator takes the same space
        val textHeight = remember(score) {
            with(density) {
                // Measures score in the same style as the displayed score and converts pixels to
                // dp with the current density. It is keyed only on score, so a density change
                // alone does not trigger a new measurement.
                textMeasurer.measure(score, textStyle).size.toSize().toDpSize().height
            }
        }

        // When animateScore is false, nothing at all is drawn below the name, neither score nor
        // spinner.
        if (animateScore) {
            // Animates between the two states whenever revealed changes: true shows the spinner,
            // false shows the score.
            AnimatedContent(targetState = revealed, contentAlignment = Alignment.Center, label = "") { target ->
                if (target) {

                    // size fixes both dimensions first, so the later width does not widen it. The
                    // spinner is a square with the score text's height, which keeps the row at the
                    // same height when the content swaps.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(textHeight)
                            .width(avatarSize),
                        color = Color(0xFF000C1A),
                        strokeWidth = 3.dp,
                        strokeCap = StrokeCap.Round,
                    )
                }
                else {
                    // softWrap false keeps the score on a single line despite the unlimited
                    // maxLines, so text wider than avatarSize is not wrapped.
                    StyledText(
                        text = score,
                        modifier = Modifier.width(avatarSize),
                        color = textColor,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        maxLines = Int.MAX_VALUE,
                        softWrap = false
                    )
                }
            }
        }
    }
}
