/*
 * Supplies the action slot of the sheet's top bar: one close icon button that dismisses the host
 * fragment's dialog through DismissDialogAction.
 */
package dorrera.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class CenterAlignedTopBarContent(
    private val host: DorreRaSheetFragment,
) {
    @Composable
    fun invoke(scope: RowScope) {
        IconButton(
            onClick = DismissDialogAction(host),
            content = DorreRaComposables.closeIconLambda
        )
    }
}
