/*
 * Reports the selected step to typeLabelCallback when invoked, passing the index from readStep,
 * the fixed type "MEME_CHAR_TYPE" and that step's title or addLabelFor's fallback. It makes the
 * same call as the add-click handler in CharacterTooltipContent.
 */
package app.meme.ui

import androidx.compose.runtime.State

internal class TypeLabelReporter(
    private val typeLabelCallback: (Int, String, String) -> Unit,
    private val viewModel: DorreRaFragment,
    private val selectedIndexState: State<Int>
) : Function0<Unit> {
    override fun invoke() {
        // The index is read again on each call, so the label always matches the selection at that
        // moment.
        typeLabelCallback(
            DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState),
            "MEME_CHAR_TYPE",
            viewModel.dorreRaViewModel.steps.getOrNull(
                DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState)
            )?.title ?: addLabelFor(
                viewModel.dorreRaViewModel.steps.getOrNull(
                    DorreRaFragment.DEFAULT_INDEX.readStep(
                        selectedIndexState
                    )
                )
            )
        )
    }
}
