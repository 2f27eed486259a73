/*
 * Builds the inner row of the coin-price button: a login prompt, a coin icon and the product's
 * selling price, laid out side by side.
 */
package app.di.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.inGamePurchase.response.InGameProductDetailResponse
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.LocalTimepassTypography as LocalTypography
import app.ext.toWholeNumber

class LoginPriceButtonContent(
    private val productDetailsResponse: InGameProductDetailResponse
) {
    /**
     * Invoked with a RowScope receiver, so the two texts and the icon are placed horizontally in
     * the caller's row rather than in a new layout.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Login to use ",
            color = LocalColors.current.onBackground,
            style = LocalTypography.current.bodyBold
        )
        // The icon is decorative, so it has no content description for accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_tp_coin_26),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The leading space separates the price from the icon; if data or sellingPrice is null,
        // the string template prints the text null.
        Text(
            text = " ${productDetailsResponse.data?.sellingPrice?.toWholeNumber()}",
            color = LocalColors.current.onBackground,
            style = LocalTypography.current.bodyBold
        )
    }
}
