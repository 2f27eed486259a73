/*
 * Builds a fixed-ratio banner for new avatars by stacking four layers in one clipped box: a linear
 * gradient fill, a faint cropped background image, an upper-case title pinned to the top, and a
 * full-width button at the bottom. Its only input is the click callback, which is passed straight
 * to the button, so the banner keeps no state of its own.
 */
package app.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R
import java.util.Locale

@Composable
fun showBuyAvatarBanner(onBuyAvatarClick: () -> Unit) {
    // aspectRatio(3.1f) derives the height from the width, so a 310 dp wide banner is 100 dp tall.
    // The rounded clip here applies to every layer drawn inside it.
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(3.1f)
        .clip(RoundedCornerShape(12.dp))) {
        // Drawn first, this box sits beneath every other child and fills the whole banner with the
        // gradient.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFFB804D5),
                            Color(0xFF280877),
                            Color(0xFF280877)
                        )
                    )
                )
        )
        // Alpha comes first in the chain, so both the image and the solid colour painted behind it
        // are drawn at 25 percent opacity over the gradient.
        Image(painter = painterResource(id = R.drawable.buy_new_avatars_bg), contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .alpha(0.25f)
                .fillMaxWidth()
                .align(Alignment.Center)
                .background(Color(0xFF280877))
                .clip(RoundedCornerShape(12.dp)))

        // The title is upper-cased with Locale.ROOT, so it reads the same whatever the device
        // locale is.
        Text(
            text = stringResource(R.string.vip_new_avatars).uppercase(Locale.ROOT),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily,
                letterSpacing = 0.8.sp,
                lineHeight = 20.sp
            )
        )

        // Padding comes before background, so the coloured rounded background covers only the area
        // inside the 20 dp side and top margins and the 12 dp bottom margin.
        Button(
            onClick = onBuyAvatarClick,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color(0xFF0077FF), RoundedCornerShape(32.dp)),
            content = AvatarButtonContent
        )
    }
}
