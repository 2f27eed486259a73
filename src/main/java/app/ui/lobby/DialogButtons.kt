/*
 * Holds reusable button-content lambdas for dialogs. Each one draws a single bold Text inside a
 * RowScope, so it can be passed straight into a button's content slot, and each pairs an exit or
 * cancel label with a colour.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.tokens.TimepassColors as AppColors
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

object DialogButtons {
    val exitButtonStyle: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exit_game), style = AppTheme.typography.bodyBold, color = AppTheme.colors.onBackground)
    }
    /**
     * Shows the cancel label in fixed black, while the tinted variant below follows the theme's
     * onBackground colour.
     */
    val cancelButtonStyle: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.ironsource.sdk.mediation.R.string.cancel), style = AppTheme.typography.bodyBold, color = AppColors.black)
    }
    val cancelTintedButtonStyle: @Composable RowScope.() -> Unit = {
        Text(stringResource(com.ironsource.sdk.mediation.R.string.cancel), style = AppTheme.typography.bodyBold, color = AppTheme.colors.onBackground)
    }
    /**
     * Uses the same exit label as exitButtonStyle but in the theme's helper text colour, giving a
     * muted alternative.
     */
    val exitAltButtonStyle: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exit_game), style = AppTheme.typography.bodyBold, color = AppTheme.colors.helperTextColor)
    }
}
