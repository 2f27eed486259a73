/*
 * Lays out a promo banner inside a ConstraintLayout scope supplied by the caller. The layers are a
 * centred card image, line art pinned to the top-end corner, a MemeLoader over that art, and a
 * text column below with a headline, a subtitle and a pill-shaped try-now button. References are
 * created in that scope, so invoke() must run from within the matching ConstraintLayout content.
 * onTryNow fires when the button is tapped.
 */
package app.memes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors.lightGreyBlue as AccentColor
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily

class PromoBannerContent(
    private val scope: ConstraintLayoutScope,
    private val onSkip: () -> Unit,
    private val onTryNow: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // Four references come from the scope on each composition, and each child is attached
            // to one of them through constrainAs.
            val (linesRef, decorationRef, contentRef, cardRef) = createRefs()

            // Emitted first so that it draws beneath the later children. Color.Unspecified keeps
            // the drawable's own colours instead of tinting it.
            Icon(
                painterResource(id = R.drawable.ic_meme_card_bg),
                contentDescription = null,
                modifier = Modifier.constrainAs(cardRef) { centerTo(parent) },
                tint = Color.Unspecified,
            )
            Icon(
                painterResource(id = R.drawable.ic_circulare_lines_bg),
                contentDescription = "meme-bg",
                modifier = Modifier.constrainAs(linesRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                tint = Color.White,
            )
            // Uses the same top and end edges as the line art, so the two overlap in the corner.
            MemeLoader(
                modifier = Modifier.constrainAs(decorationRef) {
                    top.linkTo(linesRef.top)
                    end.linkTo(linesRef.end)
                },
            )
            Column(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        // The column hangs below the loader's bottom edge, so its vertical
                        // position moves with the loader's height.
                        top.linkTo(decorationRef.bottom)
                        start.linkTo(parent.start)
                    }
                    .wrapContentWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = buildAnnotatedString {
                        // A single Text holds both spans, split by a newline, so they share colour
                        // and font family. The headline is 20 sp bold and the subtitle is 12 sp
                        // normal.
                        withStyle(SpanStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)) {
                            append(stringResource(R.string.meme_games_are_here))
                        }
                        append("\n")
                        withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)) {
                            append(stringResource(R.string.create_amazing_games_and_enjoy))
                        }
                    },
                    modifier = Modifier.wrapContentHeight(),
                    color = Color.White,
                    fontFamily = AppFontFamily,
                )
                // A 50 percent corner radius makes a pill. Border, clip and background all use
                // this one shape so their edges line up.
                val ctaShape = RoundedCornerShape(50)
                // The localised label gets "  >" appended. Because clickable comes before padding,
                // the padded area is tappable too.
                Text(
                    text = stringResource(R.string.try_now) + "  >",
                    modifier = Modifier
                        .border(2.dp, AccentColor, ctaShape)
                        .clip(ctaShape)
                        .background(Color.White, ctaShape)
                        .clickable { onTryNow() }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = AccentColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily,
                )
            }
        }
    }
}
