/*
 * Renders a "Downloadable games" heading above a single game item, padded from the top and
 * indented to the home screen's horizontal padding. Tapping the item hands control back to the
 * fragment, which first handles the banner press and then navigates to the downloads screen.
 */
package app.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.gamelist.GameItem
import app.theme.tokens.LocalTimepassColors as LocalAppColors
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces.satoshiFontFamily
import app.theme.tokens.Typefaces

class DownloadableGamesSection(private val fragment: HomeFragment) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = 12.dp)
        ) {
            // Colour comes from the theme colours current at composition, so the heading follows
            // theme changes.
            Text(
                text = stringResource(R.string.downloadable_games),
                modifier = Modifier.padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
                color = LocalAppColors.current.onBackground,
                fontFamily = satoshiFontFamily,
                style = Typefaces.typography.title1Bold
            )
            // The press is handled before navigation, so whatever the fragment does on the press
            // runs while still on this screen.
            GameItem {
                fragment.onDownloadBannerPressed()
                fragment.navigationProvider.showDownloadsFragment()
            }
        }
    }

}
