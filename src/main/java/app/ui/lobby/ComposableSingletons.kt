/*
 * Holds fixed composable lambdas on a single object so callers reuse one instance rather than
 * building a new lambda on each composition. Two are lazy-list item bodies: a blank gap and a
 * centred message for when there are no friends to invite. The third is content for an animated
 * switch and draws a mic icon and label from a Boolean state. PlayerCard passes `lambda-3` to
 * AnimatedContent.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.Typefaces as TimepassTypefaces

internal object ComposableSingletons {
    /**
     * A fixed 40 dp vertical gap in a lazy list; it draws nothing itself.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(40.dp))
    }

    /**
     * The embedded newline forces a two-line message, and fillMaxWidth lets TextAlign.Center
     * centre the text across the row rather than within the text's own width.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "You don't have friends \nto invite on timepass yet",
            color = LocalColorScheme.current.onBackground,
            fontSize = 16.sp,
            fontFamily = TimepassTypefaces.satoshiFontFamily,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        )
    }

    /**
     * AnimatedContent calls this with the state it is showing, so during a transition it runs once
     * for the outgoing value and once for the incoming one.
     */
    val `lambda-3`: @Composable AnimatedContentScope.(micOn: Boolean) -> Unit = { micOn ->
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Color.Unspecified keeps the drawable's own blue or red colours instead of applying a
            // tint.
            Icon(
                painter = painterResource(
                    if (micOn) R.drawable.ic_blue_mic_on_24 else R.drawable.ic_red_mic_off_24
                ),
                contentDescription = "mic-toggle",
                modifier = Modifier.size(26.dp),
                tint = Color.Unspecified
            )
            // The label follows the same flag as the icon: true shows the mic_is_on string and
            // false shows mic_is_off.
            Text(
                text = stringResource(
                    if (micOn) R.string.mic_is_on else R.string.mic_is_off
                ),
                color = LocalColorScheme.current.surface,
                fontSize = 13.sp,
                fontFamily = TimepassTypefaces.satoshiFontFamily,
                fontWeight = FontWeight.W300,
            )
        }
    }
}
