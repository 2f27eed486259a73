/*
 * An icon button that defaults to a back arrow. With no onClick, a tap goes to the back-press
 * dispatcher from the current composition. Given a handler, only that handler runs. The tint
 * defaults to the theme's onBackground color.
 */
package app.share

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.tokens.AppTheme

@Composable
fun  ShareSheet(modifier: Modifier = Modifier,
                icon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
                colors: androidx.compose.material3.IconButtonColors = IconButtonDefaults.iconButtonColors(),
                onClick: (() -> Unit)? = null,
                tint: Color = AppTheme.colors.onBackground) {
    // This can be null when there is no dispatcher owner in scope. A tap with no onClick then does
    // nothing.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    IconButton(
        onClick = {
            if (onClick == null) backPressedDispatcher?.onBackPressed() else onClick()
        },
        modifier = modifier,
        colors = colors
    ) {
        // The "Back" description is fixed, even when a different icon is passed in.
        Icon(imageVector = icon, contentDescription = "Back", tint = tint)
    }
}
