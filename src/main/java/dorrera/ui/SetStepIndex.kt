/*
 * Index callback that stores the given value as the view model's currentIndex.
 */
package dorrera.ui

import com.syvalix.timepass.belbeZo.DorreRaViewModel

class SetStepIndex(
    private val viewModel: DorreRaViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.currentIndex.value = index
    }
}
