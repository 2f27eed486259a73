/*
 * Draws a rounded promo card whose background is a cropped vector image laid behind a centered
 * column with the logo and a bold black message. The caller's modifier decides where the card goes
 * and how big it is.
 */
package app.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimens.sdp
import app.ui.dimens.ssp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun AdFreeBanner(
    modifier: Modifier = Modifier
) {
    // The clip is added after the caller's modifier, so the 15 percent corner rounding applies to
    // everything drawn inside, including the background image.
    Box(
        modifier = modifier.clip(RoundedCornerShape(15))
    ) {
        // matchParentSize makes the image fill the box without taking part in measuring it, so the
        // card's height comes from the column's content and Crop trims the image to that area.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_renew_membership_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AdBlockedLogo(modifier = Modifier.padding(start = 12.sdp, top = 12.sdp), tint = Color.Black)
            // Padding is applied before the width fraction, so the text takes 70 percent of the
            // width left after the horizontal padding, and the column centers it.
            Text(
                text = stringResource(id = R.string.enjoy_ad_free_happy_gaming),
                color = Color.Black,
                fontSize = 12.ssp,
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 12.sdp, vertical = 6.sdp)
                    .fillMaxWidth(0.7f)
            )
        }
    }
}
