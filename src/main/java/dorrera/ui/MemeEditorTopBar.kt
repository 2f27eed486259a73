/*
 * Builds the name sheet's centred bar from a shared title lambda and a close action bound to the
 * sheet.
 */
package dorrera.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/** The name sheet's bar: its title, and the close button that dismisses the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MemeEditorTopBar(sheet: DorreRaSheetFragment) {
    // The actions' RowScope is handed on as an argument.
    CenterAlignedTopAppBar(
        title = AddGameNameComposables.addGameNameLambda,
        actions = { CenterAlignedTopBarContent(sheet).invoke(this) },
    )
}
