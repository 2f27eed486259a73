/*
 * Draws a full-screen prompt centered on the theme background: a 200 dp ghost illustration, then
 * the title, then a pill-shaped footer text that calls startLoginFlow when tapped. Colors come
 * from LocalTimepassColors and all text uses the Satoshi family. The caller supplies both strings
 * and the callback, and the composable keeps no state of its own.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

internal object LoginPromptScreen {
    @Composable
    fun LoginPromptContent(
        modifier: Modifier = Modifier,
        titleText: String,
        footerText: String,
        startLoginFlow: () -> Unit,
    ) {
        // Reading the composition local here means this function recomposes when the provided
        // color scheme changes.
        val colorScheme = LocalColorScheme.current
        // The caller's modifier comes first in the chain, and fillMaxSize with centered
        // arrangement and alignment then puts the three children in the middle of the screen.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(
                    color = colorScheme.background,
                    shape = RectangleShape,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null contentDescription marks the illustration as decorative, so screen readers
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_ghost),
                contentDescription = null,
                modifier = Modifier.size(200.dp),
            )

            Text(
                text = titleText,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                color = colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Typefaces.satoshiFontFamily,
                textAlign = TextAlign.Center,
            )

            // Order matters here. The Int 50 means 50 percent, so a chip 32 dp tall gets 16 dp
            // corners and fully round ends. The background and the click ripple draw inside that
            // clip, and because padding comes after clickable, the padded area is part of the
            // touch target.
            Text(
                text = footerText,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(colorScheme.infoColor, shape = RectangleShape)
                    .clickable(onClick = startLoginFlow)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily,
            )
        }
    }
}
