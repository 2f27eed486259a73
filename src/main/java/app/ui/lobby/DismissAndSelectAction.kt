/*
 * Cancels the holder's dialog if one exists, then resets its view model with the selected index
 * read at click time.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableIntState

class DismissAndSelectAction(
    private val sheet: FragmentHolder,
    private val selected: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        sheet.dialog?.cancel()
        sheet.viewModel.reset(selected.intValue)
    }
}
