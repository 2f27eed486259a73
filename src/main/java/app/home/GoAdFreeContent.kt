/*
 * Draws the go ad free section: a column with a title and the ad free banner, inside an animated
 * visibility scope. Tapping the banner runs PremiumDialogLambda, which opens a dialog fragment
 * through the fragment's navigation provider.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.AdFreeBanner
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

class GoAdFreeContent(private val receiver: HomeFragment) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.padding(top = 12.dp)) {
            // Only the title gets the home horizontal padding; the banner below is added without
            // it.
            Text(
                text = stringResource(R.string.go_ad_free),
                modifier = Modifier.padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
                color = LocalAppColors.current.onBackground,
                style = Typefaces.typography.title1Bold
            )
            AdFreeBanner(PremiumDialogLambda(receiver))
        }
    }
}
