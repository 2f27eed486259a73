package app.purchase

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.PurchaseState
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

/**
 * A bottom sheet that displays the status of a payment (processing, failed, or success)
 * along with contextual action buttons such as "Retry", "Done", or "View Purchase History".
 *
 * The composable adapts its visuals and text content depending on the given [result]
 * (i.e., [PurchaseState.Processing], [PurchaseState.Failed], or [PurchaseState.Success]).
 *
 * @param modifier Optional [Modifier] to adjust layout and spacing.
 * @param result The current [PurchaseState] indicating the payment result.
 * @param onDismiss Callback triggered when the sheet is dismissed.
 * @param onDoneClick Triggered when the user confirms success action ("Done").
 * @param onRetryClick Triggered when the user chooses to retry after failure.
 * @param onHistoryClick Triggered when the user opts to view payment history (during processing).
 * @param onHelpClick Triggered after the user clicks "Help and Support" (opens in browser).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentResultSheet(
    modifier: Modifier = Modifier,
    result: PurchaseState,
    onDismiss: () -> Unit,
    onDoneClick: () -> Unit,
    onRetryClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onHelpClick: () -> Unit
) {
    // Theme colors for the sheet
    val backgroundColor = AppTheme.colors.background
    val selectedContentColor = AppTheme.colors.onBackground

    // onDismiss fires only on swipe-down, scrim tap or back. The buttons do not close the sheet,
    // so the caller must hide it in its own click handlers.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = backgroundColor,
        contentColor = selectedContentColor
    ) {
        // The caller's modifier goes on this inner Column, not on the sheet. The padding comes
        // before fillMaxWidth, so the content spans the full width minus 16.dp on each side.
        Column(
            modifier = modifier
                .padding(bottom = 30.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // Icon representing payment status
            val icon = when (result) {
                // Each `when` over result has no else branch, so adding a PurchaseState value
                // fails compilation here and in the three `when` blocks below until every one
                // handles it.
                PurchaseState.Processing -> R.drawable.ic_yellow_error
                PurchaseState.Failed -> R.drawable.ic_red_error
                PurchaseState.Success -> R.drawable.ic_green_success
            }

            // Color.Unspecified leaves the drawable's own colors, which set the yellow, red or
            // green status look. contentDescription is null because the title text below already
            // states the status.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Primary status title
            val title = when (result) {
                PurchaseState.Processing -> R.string.payment_processing
                PurchaseState.Failed -> R.string.payment_failed
                PurchaseState.Success -> R.string.payment_success
            }

            Text(
                text = stringResource(title),
                color = AppTheme.colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily
            )

            // Additional description for non-success states
            if (result != PurchaseState.Success) {
                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(R.string.payment_processing_desc),
                    color = AppTheme.colors.onBackgroundVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily,
                    textAlign = TextAlign.Center
                )
            }

            // This 20.dp gap is added for every state. For SUCCESS it comes straight after the
            // title.
            Spacer(modifier = Modifier.height(20.dp))

            // Primary button logic — action depends on state
            val primaryButtonAction = when (result) {
                // The primary button always runs exactly one callback chosen by state. With
                // PROCESSING it opens history rather than retrying, so a pending payment is not
                // submitted twice from this sheet.
                PurchaseState.Processing -> onHistoryClick
                PurchaseState.Failed -> onRetryClick
                PurchaseState.Success -> onDoneClick
            }

            // The container and content colors are the reverse of the sheet's colors, which makes
            // this button a filled contrast block.
            Button(
                onClick = primaryButtonAction,
                modifier = Modifier.fillMaxWidth(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.onBackground,
                    contentColor = AppTheme.colors.background
                )
            ) {
                // These labels must stay matched with primaryButtonAction above, because both are
                // chosen from the same state separately.
                val buttonText = when (result) {
                    PurchaseState.Processing -> R.string.view_purchase_history
                    PurchaseState.Failed -> R.string.retry
                    PurchaseState.Success -> R.string.done
                }

                Text(
                    text = stringResource(buttonText),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }

            // Secondary “Help and Support” button for non-success results
            if (result != PurchaseState.Success) {
                // The URI handler is read here during composition because a CompositionLocal
                // cannot be read inside the onClick lambda.
                val uriHandler = LocalUriHandler.current
                // The 2.dp gap sits between the primary and outlined buttons and only exists when
                // the help button is shown.
                Spacer(modifier = Modifier.height(2.dp))

                // openUri runs before onHelpClick, so if opening the link throws, onHelpClick is
                // never reached.
                OutlinedButton(
                    onClick = {
                        uriHandler.openUri("https://support.example/return")
                        onHelpClick()
                    },
                    modifier = Modifier.fillMaxWidth(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = AppTheme.colors.background,
                        contentColor = AppTheme.colors.onBackground
                    ),
                    border = BorderStroke(2.dp, AppTheme.colors.onBackground)
                ) {
                    Text(
                        text = stringResource(R.string.help_and_support),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily
                    )
                }
            }
        }
    }
}
