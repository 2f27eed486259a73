/*
 * Holds two composable button labels for the avatar sheet. Each is a RowScope lambda, so it can be
 * passed as a row-shaped content slot. Both use 20sp medium Satoshi text and differ only in string
 * and colour.
 */
package app.shop2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R

object AvatarSheetComposables {
    /**
     * This label is drawn in the theme's background colour, unlike cancelLabel, which uses
     * onBackground.
     */
    val buyCoinsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.buy_coins),
            style = TextStyle(
                color = AppTheme.colors.background,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily
            )
        )
    }

    /**
     * The cancel string comes from the ironsource mediation library's resources, not this app's R.
     */
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.ironsource.sdk.mediation.R.string.cancel),
            style = TextStyle(
                color = AppTheme.colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = Typefaces.satoshiFontFamily
            )
        )
    }
}
