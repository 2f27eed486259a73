package obrotor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The close button at the top of the purchased-product sheet (the decompiled lambda class it was,
 * restored as the composable the sheet calls).
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    Row(
        // full-width row with 10dp padding on every side
        modifier = Modifier.fillMaxWidth().padding(10.dp)
    ) {
        // Uses the scrim colour for the button background with a white icon, matching the card
        // container.
        IconButton(
            onClick = onClick,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = scrimColor,
                contentColor = Color.White
            ),
            content = SnackbarHolder.snackbarContent
        )
    }
}
