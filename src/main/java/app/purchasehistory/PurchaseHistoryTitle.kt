/*
 * Draws the localized purchase_history string in bold 18sp Satoshi type; stringResource makes the
 * text follow the device's language.
 */
package app.purchasehistory

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/** The purchase history screen's title in its top bar. */
@Composable
internal fun PurchaseHistoryTitle(viewModel: PurchaseHistoryFragment) {
    Text(
        text = stringResource(R.string.purchase_history),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Typefaces.satoshiFontFamily
    )
}
