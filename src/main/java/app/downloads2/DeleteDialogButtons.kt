/*
 * Supply the label content for the keep and delete buttons, each a composable RowScope lambda
 * drawing one bold text.
 */
package app.downloads2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.tokens.AppTheme
import com.syvalix.timepass.R

val KeepButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.keep),
        color = AppTheme.localColors.current.onBackground,
        style = AppTheme.localTypography.current.bodyBold
    )
}

/**
 * White text, unlike the themed onBackground color of the keep label.
 */
val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.delete),
        color = Color.White,
        style = AppTheme.localTypography.current.bodyBold
    )
}
