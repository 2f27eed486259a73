/*
 * Fills a ConstraintLayout scope with the challenges banner: an image row and a content box, each
 * placed through its own ref from createRefs. The content box measures its text up front and sums
 * those heights with the spacing into contentHeight. ResultScreen then picks the loading, error or
 * content slot from the UiState<Int>, and each slot gets the same padding and height, so a change
 * of state does not resize the box. onCloseAction serves as both the retry handler and the error
 * slot's action.
 */
package app.challenges.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.ui.compose.UiState
import app.ui.compose.measureText
import app.banner.showResult as ResultScreen
import app.theme.tokens.Typefaces
import app.challenges.ui.ConstrainedPositionLambda as ImagesConstraints
import app.challenges.ui.ConstraintDefaultLambda as ContentConstraints

internal class ChallengesBanner(
    private val bannerScope: ConstraintLayoutScope,
    private val onClick: Function0<Unit>,
    private val state: UiState<Int>,
    private val onCloseAction: Function0<Unit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(bannerScope) {
            // Each ref names one child, and the image row's constraints are built against
            // contentRef, which places the images relative to the content box.
            val (imagesRef, contentRef) = createRefs()
            // remember(contentRef) hands constrainAs the same lambda instance across
            // recompositions for as long as the ref stays the same.
            Row(modifier = Modifier.constrainAs(imagesRef, remember(contentRef) { ImagesConstraints(contentRef) })) {
                // aspectRatio(1f) with fillMaxHeight makes each tile a square whose side equals
                // the row height, and Crop fills that square without letterboxing.
                Image(
                    painter = painterResource(id = R.drawable.challenges_banner_games_grid),
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1f).fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )

                // The second square stacks the gradient strip on top of the illustration, which is
                // drawn first.
                Box(modifier = Modifier.aspectRatio(1f).fillMaxHeight()) {
                    Image(painter = painterResource(id = R.drawable.challenge_banner_illustration), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)

                    // Narrow gradient strip along the leading edge of the illustration
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.12f)
                            .background(brush = Brush.horizontalGradient(listOf(Color.Black, Color.Transparent)))
                    )
                }
            }

            // The content constraints are a single shared instance, so no remember is needed here.
            Box(modifier = Modifier.fillMaxWidth().constrainAs(contentRef, ContentConstraints.INSTANCE)) {
                val countTextStyle = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Bold, fontFamily = Typefaces.satoshiFontFamily)
                // Heights are measured up front so the count placeholder matches the filled layout
                val countHeight = measureText("99", countTextStyle).height
                // The plural label string is the one measured for the label line.
                val awaitingText = stringResource(id = R.string.challenges_awaiting)
                val awaitingTextStyle = AppTheme.typography.label1Medium
                val awaitingHeight = measureText(awaitingText, awaitingTextStyle).height
                val spacing = 6.dp
                // For example, if the count measures 54.dp and the label 18.dp, contentHeight is
                // 54 + 6 + 18 = 78.dp.
                val contentHeight = countHeight + spacing + awaitingHeight
                val contentPadding = 20.dp
                // A new ChallengeCountContent is built each time the content slot runs. It
                // receives awaitingHeight as its icon size.
                ResultScreen(
                    result = state,
                    onRetryClick = onCloseAction,
                    animated = true,
                    loadingContent = { SpacedDividerContent(contentPadding, contentHeight) },
                    errorContent = { ActionButtonContent(contentPadding, contentHeight, onCloseAction) },
                    content = { ChallengeCountContent(contentPadding, contentHeight, spacing, countTextStyle, awaitingTextStyle, awaitingHeight)(it) }
                )
            }
        }
    }
}
