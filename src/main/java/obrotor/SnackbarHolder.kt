/*
 * Holds a reusable composable that draws the filled Close icon, tinted white, with no content
 * description; CloseButton passes it as its IconButton content.
 */
package obrotor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SnackbarHolder {
    @kotlin.jvm.JvmField
    val snackbarContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = Color.White
        )
    }
}
