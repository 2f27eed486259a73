/*
 * Renders one entry of a purchase history list, and a loading placeholder for it. PurchaseCard
 * turns a PurchaseData record into a leading icon, a formatted date, an amount, a title, an ID
 * line and an optional status badge, and calls onClick when tapped. The icon depends on the
 * metadata, the title on the purchase type, and the badge text and colour on the status string.
 * PurchaseSkeleton draws shimmer blocks in roughly the same layout for use while data loads. Both
 * read their colours from AppTheme.colors, so they follow the active theme.
 */
package app.purchase2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import app.banner.shimmerBrush
import app.membership.drawTierBadge
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.events.TimeUtils.formatDateTime
import billing.PurchaseType

/**
 * Shows one purchase, with every field optional: a null value either drops its element or falls
 * back to an empty or default text.
 */
@Composable
fun PurchaseCard(
    modifier: Modifier = Modifier,
    purchaseData: PurchaseData,
    onClick: () -> Unit
) {

    val colors = AppTheme.colors
    val metaData = purchaseData.metaData

    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                onClick()
            }
            .background(colors.background, RectangleShape)
            .border(1.dp, colors.dividerColor, RoundedCornerShape(10.dp))
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon is chosen from the metadata, not from purchaseType. Coin data wins over a plan
        // name, and the rocket is used when neither is present.
        if (metaData?.coinPurchase != null) {
            Image(
                painter = painterResource(R.drawable.ic_tp_coin_32),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        } else if (metaData?.plan?.planName != null) {
            // Only the first character of the plan name is passed, so "Gold" gives "G". Indexing
            // with [0] requires the name to be non-empty.
            drawTierBadge(
                text = metaData.plan.planName[0].toString(),
                shape = RoundedCornerShape(50f, 20f, 50f, 20f)
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_rocket),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = colors.primary
            )
        }

        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(1f)) {
                Text(
                    text = formatDateTime(purchaseData.createdAt ?: "", "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"),
                    modifier = Modifier
                        .alpha(.72f)
                        .weight(1f),
                    color = colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily
                )

                Text(
                    text = "${purchaseData.amountCurrency?.symbol ?: ""} ${purchaseData.amount?.drop(2) ?: ""}",
                    modifier = Modifier.wrapContentWidth().alpha(.72f).padding(end = 16.dp),
                    color = colors.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }

            // This when is used as an expression and has no else branch, so it must cover every
            // PurchaseType case. Adding a new type therefore needs a new branch here.
            val title = when (purchaseData.purchaseType) {
                PurchaseType.PlanPurchase -> {
                    "${metaData?.plan?.planName ?: "Basic "} Plan"
                }
                PurchaseType.CoinPurchase -> {
                    stringResource(R.string.coin_purchase)
                }
                PurchaseType.PlanAutoRenew -> {
                    "${metaData?.plan?.planName ?: "Basic "} Plan Auto Renew"
                }
            }

            Text(
                text = title,
                color = colors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily
            )

            Row(
                modifier = Modifier.fillMaxWidth(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "ID: ${purchaseData.uuid}",
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                    color = colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Typefaces.satoshiFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The badge is drawn only when a status is present.
                purchaseData.status?.let {
                    // The match ignores case because the status is uppercased first. Known
                    // statuses show their localized string in upper case. Any other value is shown
                    // as is but uppercased, so "refunded" becomes "REFUNDED".
                    val status = when(it.uppercase()) {
                        "FAILED" -> stringResource(R.string.failed).uppercase()
                        "COMPLETED" -> stringResource(R.string.completed).uppercase()
                        "PROCESSING" -> stringResource(R.string.processing).uppercase()
                        else -> it.uppercase()
                    }

                    // COMPLETED and unknown statuses share the same colour. Only FAILED and
                    // PROCESSING get distinct colours.
                    val badgeColor = when (it.uppercase()) {
                        "COMPLETED" -> colors.disabledButtonColor
                        "FAILED" -> colors.errorColor
                        "PROCESSING" -> colors.tagSuccessColor
                        else -> colors.disabledButtonColor
                    }

                    Text(
                        text = status,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp)
                            .background(badgeColor, RoundedCornerShape(topStart = 20.dp, bottomStart = 20.dp))
                            .padding(4.dp),
                        color = colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Typefaces.satoshiFontFamily
                    )
                }
            }
        }
    }

}

/**
 * A placeholder with the same border, shape and left-to-right layout as PurchaseCard, but with no
 * data or click handling.
 */
@Composable
fun PurchaseSkeleton(modifier: Modifier = Modifier) {

    // One brush is shared by every block, so they all shimmer in step.
    val brush = shimmerBrush(targetValue = 1300f)
    val colors = AppTheme.colors

    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, colors.dividerColor, RoundedCornerShape(10.dp))
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 15.dp corner radius on a 30.dp square makes a circle, which stands in for the 32.dp
        // icon.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(brush)
            .size(30.dp)
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(modifier = Modifier.fillMaxWidth(1f)) {
                // This bar and the next one stand in for the date and the amount.
                Box(modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .background(brush)
                    .height(15.dp)
                    .fillMaxWidth(.2f)
                )
                Box(modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .padding(end = 16.dp)
                    .background(brush)
                    .height(15.dp)
                    .fillMaxWidth(.2f)
                )
            }
            // Stands in for the title, which uses the largest text size.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .background(brush)
                .height(30.dp)
                .fillMaxWidth(.25f)
            )
            // Stands in for the ID and status line.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .background(brush)
                .height(20.dp)
                .fillMaxWidth(.75f)
            )
        }
    }
}
