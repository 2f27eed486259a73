/*
 * Holds shared composable lambdas as fields of one object, so each block is created once and
 * passed by reference wherever it is used. They cover a bold label, history, refresh and help
 * icons, the share sheet, a profile header item, and the loading column of placeholders that
 * ChallengesListItem hands to showResult.
 */
package app.ui.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenges.ui.ChallengePlaceholder
import app.challenges.ui.ProfileHeader
import app.share.ShareSheet
import app.theme.tokens.LocalTimepassColors as LocalAppColors

object ComposableSingletons {
    /**
     * The RowScope receiver lets this label fill slots that expect row content.
     */
    @JvmField val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = "Go home", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }

    @JvmField val lambda2: @Composable () -> Unit = {
        Icon(painterResource(com.syvalix.timepass.R.drawable.history), null)
    }

    /**
     * Only this icon has a content description; the history and help icons pass null, so
     * accessibility services skip them.
     */
    @JvmField val lambda3: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, "Retry Button")
    }

    @JvmField val lambda4: @Composable () -> Unit = {
        Icon(painterResource(com.syvalix.timepass.R.drawable.help_outline), null)
    }

    @JvmField val lambda5: @Composable () -> Unit = {
        ShareSheet()
    }

    /**
     * Has the per-index lazy item signature but ignores the index, so every item it renders shows
     * the same header.
     */
    @JvmField val lambda6: @Composable LazyItemScope.(Int) -> Unit = {
        ProfileHeader()
    }

    // Loading placeholder: a rounded column of four challenge placeholders
    @JvmField val lambda7: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(LocalAppColors.current.background).clip(RoundedCornerShape(10)),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Always four placeholders, 2dp apart, however many challenges later load.
            repeat(4) {
                ChallengePlaceholder()
            }
        }
    }
}
