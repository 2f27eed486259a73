/*
 * Draws a rounded card warning that membership is ending, with a heading that switches between an
 * expired message and an expiring-in message based on what formatRemainingTime returns for
 * remainingDays. The formatted time is first wrapped in a red bold style. Its text decides the
 * branch, and its style is reused for the chosen heading, so the formatted time appears only
 * through the membership_expiring_x_days string. Four single-style pieces are then joined into one
 * centered Text above a pill button that invokes onClick.
 */
package app.membership

import android.annotation.SuppressLint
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

// Each part below is built with exactly one style.
private val AnnotatedString.spanStyle: SpanStyle
    get() = spanStyles.first().item

object MembershipExpiringBanner {

    @SuppressLint("StringFormatInvalid")
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        remainingDays: List<Int>,
        onClick: () -> Unit,
    ) {
        // This first piece is set at 15sp and followed by a newline, so it stands on its own line
        // above the heading.
        val violet = AnnotatedString("\uD83D\uDE31 \n", SpanStyle(fontSize = 15.sp))
        // Adds an empty line at 4sp, giving a narrow gap between the heading and the subtitle.
        val expiresInDays = AnnotatedString("\n", SpanStyle(fontSize = 4.sp, fontFamily = Typefaces.satoshiFontFamily))

        // An empty result from formatRemainingTime is replaced by the ended string formatted with
        // an empty argument, which is the exact value the heading branch below compares against.
        val title = AnnotatedString(
            formatRemainingTime(remainingDays).ifEmpty { stringResource(R.string.ended, "") },
            SpanStyle(
                color = colorResource(R.color.system_red_dark),
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp
            )
        )

        // The count passed to the format string is the fixed value 1200 and is not derived from
        // any input.
        val subTitle = AnnotatedString(stringResource(R.string.x_gamers_purchased, 1200) + " \n", SpanStyle(
            color = Color.White,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 11.sp
        ))

        // Branches on text equality. The expired message is used when formatRemainingTime returned
        // nothing or returned exactly the ended string. Any other value, such as a day count, is
        // inserted into the expiring message.
        val heading = if (title.text == stringResource(R.string.ended, "")) {
            AnnotatedString(stringResource(R.string.membership_expired) + "\n",
                title.spanStyle)
        } else {
            AnnotatedString(stringResource(R.string.membership_expiring_x_days, title.text) + "\n",
                title.spanStyle)
        }

        // Pieces are appended in display order under their single styles; heading carries the red
        // title style rather than a style of its own.
        val text = buildAnnotatedString {
            withStyle(violet.spanStyle) { append(violet.text) }
            withStyle(heading.spanStyle) { append(heading.text) }
            withStyle(expiresInDays.spanStyle) { append(expiresInDays.text) }
            withStyle(subTitle.spanStyle) { append(subTitle.text) }
        }

        Box(modifier = modifier.clip(RoundedCornerShape(15))) {
            Image(
                painter = painterResource(R.drawable.ic_expiring_membership_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    textAlign = TextAlign.Center,
                )

                // Unlike the expired banner's button, this one has no top padding, so its distance
                // from the text comes only from the text's 6dp vertical padding. As there, placing
                // clip before clickable keeps the ripple inside the rounded pill.
                Text(
                    text = stringResource(R.string.upgrade),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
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
