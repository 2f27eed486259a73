/*
 * Draws a rounded promotional card: a cropped background image behind a centered column holding a
 * white logo, a multi-style text block and a full-width pill button that invokes onClick. The text
 * block is built from five single-style AnnotatedString pieces, which are appended in order inside
 * buildAnnotatedString under the style that the spanStyle extension reads back from each piece.
 * The card's size comes from the column alone, since the image only matches whatever size the Box
 * ends up with.
 */
package app.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

// Each part below is built with exactly one style.
private val AnnotatedString.spanStyle: SpanStyle
    get() = spanStyles.first().item

object MembershipExpiredBanner {

    @Composable
    fun render(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        // Bold 13sp heading; the later pieces use 11sp, so this line reads larger than the rest.
        val headingTitle = AnnotatedString(stringResource(R.string.get_ads_free), SpanStyle(
            color = Color.White,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
        ))

        val headingSubTitle = AnnotatedString(" + ", SpanStyle(
            color = Color.White,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 11.sp
        ))

        // The leading space and the two trailing spaces sit inside the yellow background span, so
        // the highlight extends a little past the word on both sides; the trailing newline ends
        // the first visual line.
        val month = AnnotatedString(" ${stringResource(R.string.one_month)}  \n", SpanStyle(
            color = Color.White,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 11.sp,
            background = Color.Yellow,
        ))

        // Adds an empty line styled at 4sp, giving a gap between the highlighted line and the
        // subtitle that is smaller than a full 11sp line.
        val separator = AnnotatedString("\n", SpanStyle(fontSize = 4.sp, fontFamily = Typefaces.satoshiFontFamily))

        val subTitle = AnnotatedString(stringResource(R.string.best_gaming_exp), SpanStyle(
            color = Color.White,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 11.sp
        ))

        // Each piece is appended again under its own style, in visual order. spanStyle takes the
        // first span, so a piece created without a SpanStyle would make first() throw.
        val text = buildAnnotatedString {
            withStyle(headingTitle.spanStyle) { append(headingTitle.text) }
            withStyle(headingSubTitle.spanStyle) { append(headingSubTitle.text) }
            withStyle(month.spanStyle) { append(month.text) }
            withStyle(separator.spanStyle) { append(separator.text) }
            withStyle(subTitle.spanStyle) { append(subTitle.text) }
        }

        // Clipping at the Box makes the background image and everything in the column share the 15
        // percent rounded corners.
        Box(modifier = modifier.clip(RoundedCornerShape(15))) {
            Image(
                painter = painterResource(R.drawable.ic_expired_membership_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                AdBlockedLogo(modifier = Modifier.padding(top = 8.dp), Color.White)

                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    textAlign = TextAlign.Center,
                )

                // Modifier order matters here. The first padding acts as a margin outside the blue
                // pill, and background and clip give the pill its shape. Placing clickable after
                // clip keeps the touch ripple inside the rounded shape, and the final 8dp padding
                // sits inside the pill around the label.
                Text(
                    text = stringResource(R.string.buy_plan),
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .background(TimepassColors.pureBlue, shape = RoundedCornerShape(50))
                        .clip(RoundedCornerShape(50))
                        .clickable { onClick() }
                        .padding(vertical = 8.dp),
                    color = Color.Yellow,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

}
