/*
 * Renders one coin pack as a fixed-size tile. The pack's product id and image sit at the top, and
 * a decorative strip at the bottom holds either a tappable price pill or a progress spinner. The
 * pill click passes the pack's uuid up through a callback, so the purchase itself is left to the
 * caller. A second composable draws a shimmering placeholder card for use before pack data exists.
 */
package app.membership

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces
import app.theme.tokens.AppTheme
import app.ui.compose.clickableSingle
import coil.compose.AsyncImage
import app.banner.shimmerBrush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The Int constructor gives percent-based corners. On the 156 dp wide tile this rounds each corner
 * by about 21.8 dp.
 */
private val cornerRadius = RoundedCornerShape(14)

/**
 * Reads only fields of PackData and keeps no state of its own. isOwned decides which control
 * appears in the bottom strip.
 */
@Composable
fun CoinPackItem(
    coinPackData: PackData,
    isOwned: Boolean,
    buyCoinPackClicked: (productId: String) -> Unit
) {
    // A width of 156 dp with a 0.8 aspect ratio gives a height of 195 dp. Clipping first keeps the
    // border and the pale cyan fill inside the rounded shape.
    Box(
        modifier = Modifier
            .width(156.dp)
            .aspectRatio(0.80f)
            .clip(cornerRadius)
            .border(1.dp, shape = cornerRadius, color = AppTheme.colors.dividerColor)
            .background(TimepassColors.paleCyan)
    ) {
        // Anchored to the top of the tile, so its height never pushes the bottom strip down. The
        // two layers overlap instead.
        Column(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 15.dp)
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The heading is the product id converted to text, not a name or a price.
            Text(
                text = coinPackData.tpProductId.toString(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.luckiestGuyFont,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center
                )
            )
            // The 90 dp size is set before the 10 dp top padding, so the image fills a 90 by 80 dp
            // area. The bundled coin icon is shown when the image fails to load.
            AsyncImage(
                model = coinPackData.image,
                contentDescription = null,
                modifier = Modifier
                    .size(90.dp)
                    .padding(top = 10.dp)
                    .align(Alignment.CenterHorizontally),
                error = painterResource(id = R.drawable.ic_tp_coin_32)
            )
        }
        // Stacks the price control on top of the strip image, both centered at the bottom of the
        // tile.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(1.0f),
            contentAlignment = Alignment.Center
        ) {
            // FillWidth scales the strip image to the tile width and keeps its aspect ratio, so
            // the image sets the strip's height.
            Image(
                painter = painterResource(id = R.drawable.coin_pack_item_bottom_layout),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1.0f),
                contentScale = ContentScale.FillWidth
            )

            // When isOwned is true, the price pill is replaced by the spinner.
            if (!isOwned) {
                // Modifier order matters here. The circle clip bounds the click area and the
                // secondary-colored background, and because padding comes last, the 36 by 6 dp
                // inset lies inside the pill.
                Text(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickableSingle {
                            // If the pack has no uuid, the tap is ignored and the callback is
                            // never called.
                            coinPackData.uuid?.let { buyCoinPackClicked(it) }
                        }
                        .background(AppTheme.colors.secondary)
                        .padding(horizontal = 36.dp, vertical = 6.dp),
                    text = "${coinPackData.currency?.symbol} ${coinPackData.priceData?.price}",
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily
                    )
                )
            } else {
                // Shows an indeterminate spinner with rounded stroke ends in the secondary color.
                CircularProgressIndicator(
                    color = AppTheme.colors.secondary,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }
}

/**
 * Takes no data. Its height comes entirely from CardContent.
 */
@Composable
fun CoinPackPlaceholder() {
    // The transparent container lets the shimmer brush, painted behind the card in the same
    // rounded shape, show through wherever CardContent leaves gaps.
    Card(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .background(shimmerBrush(), cornerRadius),
        shape = cornerRadius,
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        border = BorderStroke(1.dp, AppTheme.colors.dividerColor),
        content = CardContent
    )
}
