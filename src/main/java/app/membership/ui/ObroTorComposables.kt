/*
 * Keeps reusable composable lambdas for one screen: a banner with the app name and a tagline,
 * section titles for premium avatars and for buying coins, a back-arrow icon, and a loading cell.
 * Every lambda except the icon takes LazyGridItemScope as its receiver, so it can be passed
 * straight to a grid item or items call. Colors are read from LocalTimepassColors when the lambda
 * composes, so they follow whatever palette is provided above it.
 */
package app.membership.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.membership.CoinPackPlaceholder
import app.theme.tokens.Typefaces
import app.theme.tokens.LocalTimepassColors

object ObroTorComposables {

    /**
     * Both texts fill the column's width and centre themselves, so the column's Start alignment
     * has no visible effect on them.
     */
    val bannerLambda: @Composable LazyGridItemScope.() -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.app_name),
                    style = TextStyle(
                        fontSize = 37.sp,
                        fontFamily = Typefaces.jungleAdventurerFont,
                        fontWeight = FontWeight(400),
                        color = LocalTimepassColors.current.onBackground,
                        letterSpacing = 2.sp,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier.fillMaxWidth()
                )
                // The 4dp bottom padding is the only gap between the tagline and whatever the grid
                // places next.
                Text(
                    text = stringResource(R.string.unleash_more_games),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = Typefaces.satoshiFontFamily,
                        fontWeight = FontWeight(500),
                        color = LocalTimepassColors.current.onBackgroundVariant,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth()
                )
            }
        }

    /**
     * With a null contentDescription, accessibility services do not announce the arrow, so any
     * label has to come from the element that wraps it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            tint = LocalTimepassColors.current.onBackground
        )
    }
    /**
     * Uses the same style and padding as buyCoinsLambda, so the two section titles match; keep
     * them in step when changing either one.
     */
    val premiumAvatarsLambda: @Composable LazyGridItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.premium_avatars),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = Typefaces.satoshiFontFamily,
                    fontWeight = FontWeight(600),
                    color = LocalTimepassColors.current.onBackground,
                    textAlign = TextAlign.Start,
                ),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
            )
    }


    /**
     * Adds 16dp above and 12dp below, which separates this section from the cells before and after
     * it.
     */
    val buyCoinsLambda: @Composable LazyGridItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.buy_coins),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = Typefaces.satoshiFontFamily,
                    fontWeight = FontWeight(600),
                    color = LocalTimepassColors.current.onBackground,
                    textAlign = TextAlign.Start,
                ),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
            )

    }
    /**
     * The Int parameter matches the per-index itemContent of items(count). It is ignored, so every
     * loading cell shows the same CoinPackPlaceholder.
     */
    val loadingLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
                    CoinPackPlaceholder()
                }
}
