/*
 * Draws a full-width 60 dp promotional strip that invites the user to go ad-free. A Box stacks a
 * cyan-to-indigo gradient, a cropped bitmap stretched over the whole box, and a Row holding a
 * logo, the headline and a pill-shaped label. The whole strip is one click target. Every tap
 * anywhere on it calls onBannerClick, and the label has no handler of its own.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * Stateless: the caller decides what a tap does.
 */
@Composable
fun AdFreeBanner(onBannerClick: () -> Unit) {
    // The gradient is painted first, so it shows only through transparent parts of the bitmap
    // drawn above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        TimepassColors.cyanLight,
                        TimepassColors.indigo
                    )
                )
            )
            .clickable { onBannerClick() },
    ) {
        // Background artwork of the banner
        Image(
            bitmap = ImageBitmap.imageResource(2131231604),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the bitmap, so it sits on top of it.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 16 dp start padding comes before size, so it is added outside the 60 dp logo,
            // which matches the banner height.
            Image(
                painter = painterResource(R.drawable.ic_console_logo),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(60.dp),
            )
            // With weight(1f) the headline is measured after the logo and label and takes whatever
            // width is left, so it shrinks first when space is short.
            Text(
                text = stringResource(R.string.go_ad_free),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = Typefaces.luckiestGuyFont,
                ),
            )
            // Modifier order matters. The end padding stays outside the pill, clip and background
            // fill the rounded shape, the border is drawn on its edge, and the inner padding keeps
            // the text off that edge. The explicit color and fontSize override the same values in
            // bodyBold.
            Text(
                text = stringResource(R.string.view_plans),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .border(2.dp, TimepassColors.stoneGray, RoundedCornerShape(10.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = TimepassColors.stoneGray,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyBold,
            )
        }
    }
}
