/*
 * Holds ready-made composable lambdas shared by the challenge screens: stacked placeholder rows
 * for loading, a centered image-and-text search prompt for a lazy list, and an outlined swords
 * icon. Each is stored once as a property of the object, so every read returns the same lambda
 * instance. The three loading lambdas have identical bodies, and RefreshItem passes
 * skeletonLoadingAlt to LoadStateContent as its loading content.
 */
package app.challenges.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.challenges.ui.ChallengePlaceholder as SkeletonLoader
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.AppTheme

internal object ComposeLambdas {

    /**
     * Draws ten placeholder rows 10 dp apart, a fixed count not tied to any page size.
     */
    val skeletonLoading: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            repeat(10) {
                SkeletonLoader()
            }
        }
    }

    /**
     * The receiver is LazyItemScope so this lambda can serve directly as a lazy-list item's
     * content.
     */
    val searchPrompt: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(top = 60.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image takes half the available width and is made square by aspectRatio(1f), so a
            // 360 dp column gives a 180 by 180 dp image.
            Image(
                painter = painterResource(R.drawable.swords),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .aspectRatio(1f),
            )
            Text(
                text = stringResource(R.string.search_and_challenge_users),
                color = AppTheme.colors.primary,
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }

    val skeletonLoadingAlt: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            repeat(10) {
                SkeletonLoader()
            }
        }
    }

    val skeletonLoadingAlt2: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            repeat(10) {
                SkeletonLoader()
            }
        }
    }

    /**
     * A decorative icon with no content description, tinted with the theme's primary color.
     */
    val swordsOutline: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.swords_outline),
            contentDescription = null,
            tint = AppTheme.colors.primary,
        )
    }
}
