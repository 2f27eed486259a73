/*
 * Builds a promotional card offering ad-free play, using Jetpack Compose. AdsFreeCard is the entry
 * point. Inside a Card it lays a horizontal gradient box, then stacks a header row, an uppercase
 * headline and a full-width button. The header row places SparkRow, AdBlockedLogo and
 * SparkDecoration at the left, centre and right, and the two spark boxes are mirror images of each
 * other. The only input is onBuyClick, which goes straight to the button, so the caller decides
 * what buying does.
 */
package app.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces

/**
 * Two 32dp items with 6dp between them make this row 70dp wide. The tint colours only the
 * blocked-ad icon, never the logo image, and it defaults to white, which is the value AdsFreeCard
 * uses.
 */
@Composable
fun AdBlockedLogo(modifier: Modifier = Modifier, tint: Color = Color.White) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Because clip comes before background, the white fill is cut to the circle even though it
        // is drawn with RectangleShape.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(Color.White, RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // The child's own align(Center) overrides the Box's TopStart content alignment, so the
            // logo is centred in the 32dp circle.
            Image(
                painter = painterResource(R.drawable.app_notif_logo),
                contentDescription = "app logo",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_ad_blocked_32),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = tint
        )
    }
}

@Composable
fun SparkDecoration(modifier: Modifier = Modifier) {
    // size(42) is applied before padding(6), so the icons share a 30dp inner area. The 10dp and
    // 20dp sparks sit in opposite corners and add up to exactly 30dp, so they meet diagonally
    // without overlapping.
    Box(
        modifier = modifier
            .size(42.dp)
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_spark_19),
            contentDescription = null,
            modifier = Modifier.size(10.dp).align(Alignment.TopEnd),
            tint = Color.White
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_spark_19),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.BottomStart),
            tint = Color.White
        )
    }
}

/**
 * This mirrors SparkDecoration: the small spark sits top-left and the large one bottom-right in
 * the same 30dp inner area, so the left and right header boxes face each other.
 */
@Composable
fun SparkRow(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(42.dp)
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_spark_19),
            contentDescription = null,
            modifier = Modifier.size(10.dp).align(Alignment.TopStart),
            tint = Color.White
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_spark_19),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.BottomEnd),
            tint = Color.White
        )
    }
}

@Composable
fun AdsFreeCard(onBuyClick: () -> Unit) {
    val startColor = Color(0xFFB804D5)
    val endColor = Color(0xFF280877)
    val gradientColors = listOf(startColor, endColor)

    // The gradient is drawn before the padding modifier, so it covers the whole box and only the
    // content is inset. With no bottom inset, the button's own 6dp vertical padding is the only
    // gap to the bottom edge.
    Card(modifier = Modifier) {
        // Gradient background; the bottom edge is left without padding
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(gradientColors), RoundedCornerShape(12.dp))
                .padding(start = 12.dp, top = 12.dp, end = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceBetween pushes both 42dp spark boxes to the edges, and because they are
                // equal in width, the 70dp logo row ends up exactly centred.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SparkRow()
                    AdBlockedLogo()
                    SparkDecoration()
                }

                // Kotlin's uppercase() does not depend on the device locale. Setting lineHeight
                // equal to fontSize keeps wrapped headline lines tight, with no extra leading.
                Text(
                    text = stringResource(R.string.ads_free_gaming_experience).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp, vertical = 10.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily,
                        letterSpacing = 0.68.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                )

                // padding comes before background, so the blue rounded fill is drawn inside the
                // 6dp inset and the gradient shows around it.
                Button(
                    onClick = onBuyClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                        .background(Color(0xFF0077FF), RoundedCornerShape(32.dp))
                ) {
                    BuyNowContent()
                }
            }
        }
    }
}
