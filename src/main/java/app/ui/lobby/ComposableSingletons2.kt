/*
 * Holds three ready-made composable lambdas as fields of one object, so each lambda is created
 * once and can be handed to other composables as slot content. One is a start-game label for row
 * content, and two draw the microphone state from a Boolean, where true picks the mic-on icon and
 * string and false picks the mic-off ones.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.AppFonts
import com.syvalix.timepass.R

object ComposableSingletons2 {
    /**
     * The RowScope receiver means this lambda can only be passed where row content is expected;
     * the label stays on one line and is cut with an ellipsis when space runs short.
     */
    @JvmField
    val startGameLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.start_game),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = AppFonts.barlowRegular,
            modifier = Modifier.padding(
                start = 8.dp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * The AnimatedContentScope receiver and Boolean argument match the content lambda of
     * AnimatedContent, so the whole column swaps when the mic state changes.
     */
    @JvmField
    val micStatusContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { isMicOn ->
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted, unlike micToggleIcon,
            // which forces white.
            Icon(
                modifier = Modifier.size(
                    20.dp
                ), tint = Color.Unspecified, painter = painterResource(
                    id = if (isMicOn) R.drawable.ic_blue_mic_on_24 else R.drawable.ic_red_mic_off_24
                ), contentDescription = "mic-toggle"
            )
            // The label is chosen by the same flag as the icon above, so the two always describe
            // the same state.
            Text(
                text = stringResource(
                    id = if (isMicOn) R.string.mic_is_on else R.string.mic_is_off
                ),
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Light,
                fontSize = 11.sp,
                color = AppTheme.colors.dividerColor
            )
        }
    }

    /**
     * Size, clip and background come before padding, so the dark gray fills the whole 24 dp circle
     * and the glyph is drawn in the inner 24 − 2 × 4 = 16 dp.
     */
    @JvmField
    val micToggleIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { isMicOn ->
        Icon(
            painter = painterResource(
                id = if (isMicOn) R.drawable.ic_blue_mic_on_24 else R.drawable.ic_red_mic_off_24
            ), contentDescription = "toggle-mic", tint = Color.White, modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(Color.DarkGray)
                .padding(
                    4.dp
                )
        )
    }
}
