/*
 * Supplies the content of a row-based buy button. It emits the localized buy label, a coin icon
 * and the avatar's cost into the caller's RowScope, in that order, all in the same bold on-primary
 * text style. The scope argument itself is unused, so placement comes entirely from the row that
 * invokes it.
 */
package app.shop2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import androidx.compose.ui.text.font.FontWeight
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces.satoshiFontFamily

/**
 * Button content: "Buy" label, coin icon and the avatar cost.
 */
internal class BuyButtonContent(

    private val avatarDetailFragment: AvatarDetailFragment,
) :  @Composable (RowScope) -> Unit{

    @Composable
    override fun invoke(scope: RowScope)  {
        val label = stringResource(R.string.buy)
            Text(
                label,
                style = TextStyle(
                    color = AppTheme.colors.onPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = satoshiFontFamily,
                ),
            )
            // The coin is decorative and has no content description. Its 8 dp padding on each side
            // plus the 20 dp icon take up 36 dp of row width between the label and the cost.
            Image(
                painterResource(R.drawable.ic_tp_coin_32),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(20.dp),
            )
            // The cost is read from the fragment during composition and turned into text with
            // Kotlin string interpolation.
            Text(
                "${avatarDetailFragment.avatarCost}",
                style = TextStyle(
                    color = AppTheme.colors.onPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = satoshiFontFamily,
                ),
            )
    }
}
