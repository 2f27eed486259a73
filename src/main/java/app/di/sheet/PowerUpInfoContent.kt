/*
 * Draws a power-up purchase panel from a product detail response: a title, a description and two
 * side-by-side buttons, one that pays with coins and one that plays an ad. Each time invoke runs,
 * it writes the product title and type onto the shared dialog before drawing, so the dialog holds
 * the values of the latest composition. Coin balance and ad readiness are read as Compose state,
 * so when either changes the buttons recompose with new labels and colors. The coin button's click
 * goes to a CancelOrConfirmAction and the ad button's click goes to a WatchAdClickHandler, and
 * both are given the same dialog.
 */
package app.di.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductDetailResponse
import app.theme.tokens.TimepassColors
import kotlin.math.roundToInt
import q2.w_2
import styles.AssertionUtils

/**
 * The adReady state object is passed on to WatchAdClickHandler, so this panel and the click
 * handler read the same value, and dimension is passed unchanged to both buttons.
 */
class PowerUpInfoContent(
    @JvmField val screen: PowerPurchaseDialog,
    @JvmField val dimension: Float,
    @JvmField val coinBalance: State<Int>,
    @JvmField val adReady: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(details: InGameProductDetailResponse) {
        val data = details.data
        val title = data?.title ?: ""
        // When data is null these fields get empty strings, while the visible text below falls
        // back to default wording instead.
        screen.productTitle = title
        val type = data?.type ?: ""
        screen.productType = type
        // Called once when this content enters composition, not on each recomposition.
        LaunchedEffect(screen) {
            screen.trackPowerClicked()
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = data?.title ?: "Power-venture!",
                color = AssertionUtils.colors().onBackground,
                textAlign = TextAlign.Center,
                style = AssertionUtils.typography().title2Bold
            )
            Text(
                text = data?.description ?: "To use certain powers, you\'ll need to \n spend coins or watch ads.",
                color = AssertionUtils.colors().similarGameCardBorderColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 1,
                style = AssertionUtils.typography().bodyRegular
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                val price = data?.sellingPrice
                // A missing price becomes 0, which any non-negative balance can afford; roundToInt
                // rounds half up, so 49.5 becomes 50.
                val priceInt = price?.roundToInt() ?: 0
                val isAffordable = coinBalance.value >= priceInt
                // For example, with a price of 50 and a balance of 30 the panel is not affordable,
                // the title is "Buy Coin" and needed is 20; with a balance of 80 the title is "50"
                // and the subtitle is empty.
                val buyTitle = if (isAffordable) priceInt.toString() else "Buy Coin"
                // Coins still missing for this purchase
                val needed = priceInt - coinBalance.value
                // needed is only used in the unaffordable branch, where it is always positive.
                val buySubtitle = if (!isAffordable) com.applovin.impl.sdk.c.f_2.j(needed, " Coins needed") else ""
                val black = TimepassColors.black
                val white = TimepassColors.white
                val onBackgroundVariant = AssertionUtils.colors().buttonOutlineColor
                val onBackground = AssertionUtils.colors().onBackground
                val helperText = AssertionUtils.colors().helperTextColor
                val k = w_2.k
                // The arguments are positional, so their order must match purchaseButton:
                // modifier, click action, title, subtitle, two drawables, five colors, dimension,
                // a flag that is true when the price is unaffordable, and one more value.
                purchaseButton(
                    Modifier.weight(1f).fillMaxWidth(1f),
                    CancelOrConfirmAction(isAffordable, screen, priceInt),
                    buyTitle,
                    buySubtitle,
                    R.drawable.ic_tp_coin_26,
                    R.drawable.ic_info_24,
                    black,
                    onBackgroundVariant,
                    onBackground,
                    white,
                    helperText,
                    dimension,
                    !isAffordable,
                    k
                )

                val watchTitle = "Watch Ad"
                // The subtitle goes through GameScreenContent.readFlag, while the colors and the
                // final flag read adReady.value directly.
                val watchSubtitle = if (GameScreenContent.readFlag(adReady)) "" else "No ads to show"
                val adText = if (adReady.value) black else white
                val adIconOutline = AssertionUtils.colors().onBackgroundVariant
                val adTitleColor = w_2.j
                // The text, background and status colors all switch together on adReady, so a
                // change in readiness restyles the whole button in one recomposition.
                val adBackground = if (adReady.value) AssertionUtils.colors().helperTextBgColor else AssertionUtils.colors().illustrationBgColor
                val adIconTint = w_2.j
                val adStatusColor = if (adReady.value) black else white
                purchaseButton(
                    Modifier.weight(1f).fillMaxWidth(1f),
                    WatchAdClickHandler(screen, adReady),
                    watchTitle,
                    watchSubtitle,
                    R.drawable.ic_ad_tv,
                    R.drawable.ic_info_24,
                    adText,
                    adIconOutline,
                    adTitleColor,
                    adBackground,
                    adIconTint,
                    dimension,
                    !adReady.value,
                    adStatusColor
                )
            }
        }
    }
}
