/*
 * Click handler that finds the pack at the captured index in the success list and passes it to
 * onPackClick.
 */
package app.membership.ui

import com.syvalix.timepass.api.responses.obroTor.response.PackData
import app.ui.compose.UiState
import kotlin.Unit

class PackClickListener(
    private val onPackClick: (PackData) -> Unit,
    private val packsState: UiState<List<PackData>>,
    private val packIndex: Int
) : (String) -> Unit {
    override fun invoke(id: String) {
        // The id argument is unused, and the cast fails unless packsState is a SuccessState.
        val pack = (packsState as UiState.SuccessState).data[packIndex]
        onPackClick(pack)
    }
}
