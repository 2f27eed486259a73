/*
 * Holds reusable composable lambdas as @JvmField values, so each is a static field on
 * ShopComposables and can also be reached from Java. Two of them draw the same "Continue game"
 * label inside a row-scoped button. They read typography and colors from the AppTheme composition
 * locals, so the label follows whatever theme is in effect where it is composed. The rest are 40
 * dp circular progress indicators or empty contents that draw nothing.
 */
package app.di.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

object ShopComposables {
    /**
     * The theme values are read when the lambda is composed, not when the field is created, so a
     * theme change reaches the label.
     */
    @JvmField
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        val typography = AppTheme.LocalTypography.current
        val colorScheme = AppTheme.LocalColorScheme.current
        Text(
            "Continue game",
            color = colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = typography.bodyBold
        )
    }

    /**
     * The indicators C, D, E, G, J and B all draw the same 40 dp spinner.
     */
    @JvmField
    val indicatorContentC: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }

    @JvmField
    val indicatorContentD: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }

    @JvmField
    val indicatorContentE: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }

    @JvmField
    val emptyContentF: @Composable () -> Unit = { }

    @JvmField
    val indicatorContentG: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }

    @JvmField
    val emptyContentH: @Composable () -> Unit = { }

    /**
     * Its body is the same as continueButtonContent, so a change to one label must be repeated
     * here to keep them matching.
     */
    @JvmField
    val continueButtonContentAlt: @Composable RowScope.() -> Unit = {
        val typography = AppTheme.LocalTypography.current
        val colorScheme = AppTheme.LocalColorScheme.current
        Text(
            "Continue game",
            color = colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = typography.bodyBold
        )
    }

    @JvmField
    val indicatorContentJ: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }

    @JvmField
    val indicatorContentB: @Composable () -> Unit = {
        CircularProgressIndicator(Modifier.size(40.dp))
    }
}
