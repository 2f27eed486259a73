/*
 * Draws a fixed-height, tappable banner. It is a rounded box with a hard-coded background and an
 * image pinned to its end edge. A two-line title and a plans row with an arrow sit on top at the
 * start edge. A tap anywhere in the box calls `onItemClick`.
 */
package app.gamelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily

/**
 * Top-level, so other code can reserve the same height; used for both the box and the image.
 */
val PurchaseAdFreeBannerHeight = 110.dp

@Composable
fun PurchaseAdFreeBanner(onItemClick: () -> Unit) {
    // Padding comes before `height`, so it lies outside the 110dp. `clip` comes before
    // `background` and `clickable`, so both the fill and the touch ripple follow the rounded
    // corners.
    Box(
        Modifier
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(PurchaseAdFreeBannerHeight)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFEE4C9))
            .clickable { onItemClick() }
    ) {
        // Drawn before the `Column`, so the text lies on top of it. `FillHeight` scales the image
        // to the banner height and keeps its aspect ratio.
        Image(
            painter = painterResource(2131232174),
            contentDescription = null,
            modifier = Modifier
                .height(PurchaseAdFreeBannerHeight)
                .align(Alignment.CenterEnd),
            contentScale = ContentScale.FillHeight
        )

        // `SpaceBetween` across the full height puts the title at the top and the plans row at the
        // bottom.
        Column(
            Modifier
                .fillMaxHeight()
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Setting `minLines` and `maxLines` both to 2 keeps the title two lines tall even when
            // the string is shorter.
            Text(
                text = stringResource(R.string.purchase_ad_free_exp),
                maxLines = 2,
                minLines = 2,
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily,
                    lineHeight = 20.sp
                )
            )

            Spacer(Modifier.height(4.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.view_plans),
                    style = TextStyle(
                        color = Color(0xFF000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily,
                        lineHeight = 20.sp
                    )
                )
                // Decorative arrow with no content description; the text beside it carries the
                // meaning.
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
