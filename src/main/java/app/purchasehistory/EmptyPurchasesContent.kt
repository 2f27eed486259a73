/*
 * Empty-state items for the purchase history list: a ghost illustration, an explanatory line and a
 * pill-shaped store button. Tapping the button first logs an analytics event tagged with the
 * screen name. It then calls the navigation provider's showObroTorFragment, and both calls go
 * through the passed fragment.
 */
package app.purchasehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily

@Composable
internal fun LazyItemScope.EmptyPurchasesContent(viewModel: PurchaseHistoryFragment) {

    // Size is applied before padding, so the 30 dp top padding sits inside the 200 dp box and
    // shrinks the drawn image.
    Image(
        painter = painterResource(id = R.drawable.ic_ghost),
        contentDescription = null,
        modifier = Modifier
            .size(200.dp)
            .padding(top = 30.dp)
    )

    Text(
        text = stringResource(id = R.string.you_havent_purchased_anything),
        modifier = Modifier.padding(top = 10.dp),
        color = AppTheme.colors.onBackground,
        fontSize = 14.sp,
        fontFamily = satoshiFontFamily,
        textAlign = TextAlign.Center
    )

    // Modifier order matters here. The outer 20 dp gap comes first, and clipping to a 50 percent
    // rounded shape turns the rectangular background into a pill. The inner padding comes after
    // clickable, so it enlarges both the coloured area and the touch target.
    Text(
        text = stringResource(id = R.string.go_to_store),
        modifier = Modifier
            .padding(top = 20.dp)
            .clip(RoundedCornerShape(50))
            .background(AppTheme.colors.infoColor, RectangleShape)
            .clickable {
                viewModel.analyticsService.trackEvent(
                    "Go To Store Clicked",
                    eventProperties = hashMapOf("SCREEN_NAME" to "Purchase History Screen")
                )
                viewModel.navigationProvider.showObroTorFragment()
            }
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = satoshiFontFamily
    )

}
