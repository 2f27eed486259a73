/*
 * Draws a close icon in the top bar that calls onCloseClick when tapped.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme
import app.ui.compose.clickableNoRipple

@Composable
internal fun TopBarSheetFragment.TopBarCloseIconContent() {
    // Padding is applied before size, so the icon stays 20dp and the horizontal padding falls
    // outside it and outside its tap area.
    Icon(
      Icons.Default.Close,
      contentDescription = "close",
      tint = AppTheme.colors.text,
      modifier = Modifier
        .padding(horizontal = horizontalPadding)
        .size(20.dp)
        .clickableNoRipple {
            onCloseClick()
        }
    )
}
