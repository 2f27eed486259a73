/*
 * Draws the purchase-details actions as a padded column on the theme background: a filled
 * download-invoice pill that appears only for completed purchases, and an outlined
 * help-and-support pill shown for every status. Both take their state and click handlers from the
 * passed fragment object, whose purchasedData.status decides whether the first button appears; the
 * click work is handed to DownloadPurchaseAction and HelpSupportAction.
 */
package app.purchasehistory

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
fun PurchaseDetailsContent(
    viewModel: PurchaseHistoryFragment2,
) {
    // Read during composition so the help action can open URIs through the platform handler.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier
            .background(AppTheme.colors.background, RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Status is compared as an exact string, so any other value, including a different case
        // such as Completed, hides the download button.
        if (viewModel.purchasedData.status == "completed") {
            // Modifier order matters: clip comes before clickable so the press ripple stays inside
            // the pill, and the final padding sits inside the filled background, giving the text
            // 10 dp above and below; RoundedCornerShape(50) means 50 percent corners, so the ends
            // are fully round.
            Text(
                text = stringResource(id = R.string.download_invoice),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable(
                        enabled = viewModel.purchasedData.status != "failed",
                        onClick = DownloadPurchaseAction(viewModel)
                    )
                    .background(
                        color = AppTheme.colors.primary,
                        shape = RoundedCornerShape(50)
                    )
                    .padding(vertical = 10.dp),
                color = AppTheme.colors.background,
                fontSize = 16.sp,
                fontFamily = Typefaces.satoshiFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // Same pill layout, but with a 1 dp primary border and primary-coloured text instead of a
        // fill, so it reads as the secondary action.
        Text(
            text = stringResource(R.string.help_and_support),
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(50))
                .clickable(
                    onClick = HelpSupportAction(uriHandler, viewModel)
                )
                .border(
                    1.dp,
                    AppTheme.colors.primary,
                    shape = RoundedCornerShape(50)
                )
                .padding(vertical = 10.dp),
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
