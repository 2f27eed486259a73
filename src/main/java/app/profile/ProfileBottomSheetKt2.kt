/*
 * Draws a profile sheet as a scrollable column: a tinted header with an optional top-start slot
 * and a circular avatar placeholder, then the @-prefixed social id and the account_doesnt_exists
 * string. The header and the avatar share one color, used at 30% opacity for the header and at
 * full opacity for the avatar. Callers size and place the sheet through modifier, which is applied
 * before the vertical scroll.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

@Composable
fun ProfileBottomSheet(
    modifier: Modifier = Modifier,
    socialId: String,
    content: (@Composable () -> Unit)? = null
) {
    // Children are 16dp apart, and the scroll lets the content move when it is taller than the
    // space the sheet gets.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val c = Color(0xFFD7DDFF)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    c.copy(alpha = 0.3f),
                    RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Without content the header holds only the avatar. When content is present it is
            // drawn first, so the avatar paints over it if they overlap.
            if (content != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp)
                ) {
                    content()
                }
            }
            // Circular avatar placeholder
            Box(
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 26.dp)
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(c, RectangleShape)
            )
        }

        Text(
            text = "@$socialId",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = TimepassColors.deepBlue,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp
        )
        // align centers this message in the column, while the handle above stays at the start with
        // 16dp side padding.
        Text(
            text = stringResource(R.string.account_doesnt_exists),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 56.dp)
                .align(Alignment.CenterHorizontally),
            color = TimepassColors.deepBlue,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 26.sp
        )
    }
}
