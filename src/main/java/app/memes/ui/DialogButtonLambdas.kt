/*
 * Holds the two button bodies shared by the meme game dialog, as RowScope lambdas that render
 * themed text.
 */
package app.memes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ironsource.sdk.mediation.R as IronSourceR
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors

object DialogButtonLambdas {
    /**
     * The label text comes from the imported library's string table, not from the app's own
     * resources.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(IronSourceR.string.cancel),
            color = AppTheme.colors.descTextColor,
            style = AppTheme.typography.bodyRegular,
        )
    }
    /**
     * The gold text matches the contentColor set on the create button.
     */
    val createGameButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.create_game),
            color = TimepassColors.goldLight,
            style = AppTheme.typography.bodyRegular,
        )
    }
}
