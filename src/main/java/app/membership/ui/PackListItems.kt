package app.membership.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.membership.CoinPackItem
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.PackData
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

/**
 * The grid cell of each coin pack, by index (the decompiled lambda class it was, restored as the
 * item content it builds).
 */
fun PackListItems(
    packsState: UiState<List<PackData>>,
    selectedPackId: String,
    onPackClick: (PackData) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    // Only called for SuccessState, because the grid adds these items only in that case; index
    // stays below data.size.
    val pack = (packsState as UiState.SuccessState).data[index]
    val isSelected = pack.uuid == selectedPackId
    // Keying remember on the three inputs keeps the same listener across recompositions until
    // one of them changes.
    CoinPackItem(pack, isSelected, remember(onPackClick, packsState, index) { PackClickListener(onPackClick, packsState, index) })
}
