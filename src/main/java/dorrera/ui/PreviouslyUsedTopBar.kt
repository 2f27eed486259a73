/*
 * Draws the picker sheet's centred bar: the title the fragment holds, and a close icon that
 * dismisses the fragment's dialog.
 */
package dorrera.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import app.theme.tokens.AppTheme

/** The image selection sheet's bar: its title and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PreviouslyUsedTopBar(sheetState: MemeImageSelectionFragment) {
    // The colours come from AppTheme.colors, the same background the sheet's grid draws on.
    // dismiss is skipped when the fragment has no dialog.
    CenterAlignedTopAppBar(
        title = { Text(text = sheetState.selectionTitle, style = AppTheme.typography.title2Bold) },
        actions = {
            IconButton(onClick = { sheetState.dialog?.dismiss() }) {
                // The description "Close" is what screen readers announce for the icon.
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = AppTheme.colors.background,
            titleContentColor = AppTheme.colors.onBackground,
            actionIconContentColor = AppTheme.colors.onBackground,
        ),
    )
}
