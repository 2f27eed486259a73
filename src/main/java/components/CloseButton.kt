/*
 * A Material 3 icon button showing the filled close icon, tinted with the theme's onBackground
 * colour and labelled "close" for screen readers.
 */
package components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.tokens.LocalTimepassColors

/** A sheet's close button: a cross in the text colour. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.Close, contentDescription = "close", tint = LocalTimepassColors.current.onBackground)
    }
}
