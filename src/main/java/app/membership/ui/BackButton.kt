/*
 * Wraps a Material 3 IconButton and passes color in as its content colour for the icon from
 * ObroTorComposables.iconLambda.
 */
package app.membership.ui

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The back arrow of the store's header, drawn in [color] (the content colour around it by default). */
@Composable
fun BackButton(onClick: () -> Unit, color: Color = LocalContentColor.current) {
    // The default colour is read where the button is called, so it follows whatever content colour
    // the parent provides.
    IconButton(onClick = onClick, colors = IconButtonDefaults.iconButtonColors(contentColor = color), content = ObroTorComposables.iconLambda)
}
