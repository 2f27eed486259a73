/*
 * Index callback that writes the given value into the view model's selectedIndex state.
 */
package dorrera.ui

import com.syvalix.timepass.belbeZo.DorreRaViewModel

class SetSelectedIndex(
    private val viewModel: DorreRaViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.selectedIndex.value = index
    }
}
