package app.membership.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.membership.CoinPackItem
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import g1.LazyGridItemScope
import kotlin.Unit

class PackListItems(
    private val packsState: UiState<List<PackData>>,
    private val selectedPackId: String,
    private val onPackClick: (PackData) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Only called for SuccessState, because the grid adds these items only in that case; index
        // stays below data.size.
        val pack = (packsState as UiState.SuccessState).data[index]
        val isSelected = pack.uuid == selectedPackId
        // Keying remember on the three inputs keeps the same listener across recompositions until
        // one of them changes.
        CoinPackItem(pack, isSelected, remember(onPackClick, packsState, index) { PackClickListener(onPackClick, packsState, index) })
    }
}
