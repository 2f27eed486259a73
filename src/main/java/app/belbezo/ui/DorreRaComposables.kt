/*
 * Holds a shared composable lambda that draws a refresh icon tinted with the current theme's
 * background colour.
 */
package app.belbezo.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.tokens.LocalTimepassColors as LocalColors

object DorreRaComposables {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    @JvmField
    val `appBarLambda`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Refresh,
            contentDescription = null,
            tint = LocalColors.current.background,
        )
    }

}
