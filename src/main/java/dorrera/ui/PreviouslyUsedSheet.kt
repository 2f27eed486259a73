/*
 * Wraps the previously used content in the app theme so its colors and type apply.
 */
package dorrera.ui

import androidx.compose.runtime.Composable
import app.theme.tokens.TimepassDefaults
import dorrera.ui.MemeImageSelectionFragment

@Composable
fun PreviouslyUsedSheet(sheetState: MemeImageSelectionFragment) {
    TimepassDefaults.TimepassTheme {
        PreviouslyUsedContent(sheetState)
    }
}
