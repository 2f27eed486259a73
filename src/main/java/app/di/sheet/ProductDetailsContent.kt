/*
 * Renders the body of the power purchase dialog for a loaded product: a title, a description, a
 * watch-ad button and a coin-price button, separated by an "or" label. The shared adLoaded state
 * drives the spacing, colours and text of the ad button, and ShowAdAction reads the same state
 * again when the button is clicked. While composing, it also writes the product's title and type
 * back into the dialog and tracks the click once per entry into composition.
 */
package app.di.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductDetailResponse
import app.friends.LabeledText
import app.theme.tokens.ActiveCardColor
import app.theme.tokens.InactiveCardColor
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.LocalTimepassTypography as LocalTypography

/**
 * size is used twice: it sets the coin button's height in dp and is also passed on to
 * PurchaseButton.
 */
class ProductDetailsContent(
    private val size: Float,
    private val adLoaded: MutableState<Boolean>,
    private val dialogFragment: PowerPurchaseDialog
) : @androidx.compose.runtime.Composable (InGameProductDetailResponse) -> Unit {
    @Composable
    override fun invoke(productDetailsResponse: InGameProductDetailResponse) {
        // These writes run on every recomposition, not only the first; a null data or title stores
        // an empty string rather than null.
        dialogFragment.productTitle = productDetailsResponse.data?.title ?: ""
        dialogFragment.productType = productDetailsResponse.data?.type ?: ""

        // This runs once when the content enters composition, not on recompositions such as when
        // adLoaded changes.
        LaunchedEffect(Unit) {
            dialogFragment.trackPowerClicked()
        }
        Column(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows a fixed heading when data or title is null, while the stored productTitle
            // falls back to an empty string instead.
            Text(
                text = productDetailsResponse.data?.title ?: "Power-venture!",
                color = LocalColors.current.onBackground,
                style = LocalTypography.current.title2Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // The fallback text has an embedded newline, so it already fills the two-line limit.
            Text(
                text = productDetailsResponse.data?.description
                    ?: "To use certain powers, you'll need to \n spend coins or watch ads.",
                color = LocalColors.current.similarGameCardBorderColor,
                style = LocalTypography.current.bodyRegular,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
            // The gap is 56 dp when an ad is loaded and 26 dp otherwise; for example, adLoaded
            // false gives 26 dp.
            Spacer(modifier = Modifier.height(if (adLoaded.value) 56.dp else 26.dp))


            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button stays clickable with no ad loaded, because ShowAdAction rechecks
                // adLoaded and shows a toast instead; btn1 is passed as true only when no ad is
                // loaded.
                PurchaseButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    onClick = ShowAdAction(dialogFragment, adLoaded),
                    label = "Watch Ad",
                    description = if (adLoaded.value) "" else "No ads to show",
                    icon = R.drawable.ic_ad_tv,
                    infoIcon = R.drawable.ic_info_24,
                    cardBg = if (adLoaded.value) ActiveCardColor else InactiveCardColor,
                    textColor = LocalColors.current.onBackgroundVariant,
                    iconTint = q2.w_2.j,
                    descriptionColor = if (adLoaded.value) LocalColors.current.helperTextBgColor else LocalColors.current.illustrationBgColor,
                    infoColor = q2.w_2.j,
                    size = size,
                    btn1 = !adLoaded.value,
                    btnTextColor = if (adLoaded.value) ActiveCardColor else InactiveCardColor
                )
                // This label separates the ad option from the coin option.
                LabeledText(
                    text = "or",
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .background(
                            LocalColors.current.background,
                            q2.p0_2.a
                        )
                )
                // This is the coin option: ClaimRewardAction forwards the click to the listener,
                // and the height comes from size, so a size of 48f gives a 48 dp button.
                TextButton(
                    onClick = ClaimRewardAction(dialogFragment),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(size.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            1.dp,
                            LocalColors.current.descTextColor,
                            RoundedCornerShape(8.dp)
                        ),
                    content = LoginPriceButtonContent(productDetailsResponse)
                )
            }
        }
    }
}
