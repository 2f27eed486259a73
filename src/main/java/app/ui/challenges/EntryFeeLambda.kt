/*
 * Renders the entry-fee picker through showResult. It shows LoadingComposable while the data
 * loads, a retry that calls challengeViewModel.loadEntryFeeData, and otherwise BetOptions over the
 * fee map. The highlighted option comes from selectedOption, and each pick is sent back through
 * setSelectedOption.
 */
package app.ui.challenges

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.showResult
import app.shop.BetOptions
import app.ui.compose.UiState

class EntryFeeLambda(
    val viewModel: ChallengeResultFragment,
    val entryFeeData: UiState<Map<Int, Boolean>>,
    val selectedOption: State<Int>
) {
    @Composable
    operator fun invoke() {
        showResult(
            result = entryFeeData,
            onRetryClick = viewModel.challengeViewModel::loadEntryFeeData,
            animated = true,
            loadingContent = ChallengeComposables.LoadingComposable,
            content = { data ->
                BetOptions(
                    Modifier.padding(bottom = 12.dp),
                    data,
                    selectedOption.value,
                    viewModel.challengeViewModel::setSelectedOption,
                )
            })
    }

}
