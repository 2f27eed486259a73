/*
 * Builds the add-action row shown inside a tooltip for the currently selected meme step. On each
 * composition it looks up the step at the index that readStep yields, labels the row with that
 * step's title or the addLabelFor fallback, and offers a camera button only when the step allows
 * camera upload. Both click handlers read the index again when clicked, so they act on the
 * selection current at click time.
 */
package app.meme.ui

import androidx.compose.material3.TooltipBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import app.memes.ui.AddActionRow
import app.memes.ui.TooltipPosition

/**
 * Holds the callbacks and shared states the composable body reads; maxLeft and maxRight are only
 * read here, never written.
 */
internal class CharacterTooltipContent(
    private val viewModel: DorreRaFragment,
    private val canModify: Boolean,
    private val onClick: (step: Int, type: String) -> Unit,
    private val selectedIndexState: State<Int>,
    private val typeLabelCallback: (Int, String, String) -> Unit,
    private val maxLeft: MutableFloatState,
    private val maxRight: MutableFloatState
) {
    /**
     * Declared as an operator extension on TooltipBoxScope, so it can be called as a function
     * inside a tooltip box's content.
     */
    @Composable
    operator fun TooltipBoxScope.invoke() {
        // The title, the fallback label and the camera flag all come from the step readStep resolves.
        val step = viewModel.dorreRaViewModel.steps.getOrNull(DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState))
        val typeLabel = step?.title ?: addLabelFor(step)
        // A missing step and a null flag both count as no camera.
        val canUploadViaCamera = step?.canUploadViaCamera == true
        // The row goes to the bottom only when maxLeft is strictly smaller than maxRight; equal
        // values place it on top.
        AddActionRow(
            label = typeLabel,
            enabled = canModify,
            onAddClick = {
                typeLabelCallback.invoke(
                    DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState),
                    "MEME_CHAR_TYPE",
                    viewModel.dorreRaViewModel.steps.getOrNull(
                        DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState)
                    )?.title ?: addLabelFor(
                        viewModel.dorreRaViewModel.steps.getOrNull(
                            DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState)
                        )
                    )
                )
            },
            showCamera = canUploadViaCamera,
            onCameraClick = { onClick(DorreRaFragment.DEFAULT_INDEX.readStep(selectedIndexState), "MEME_CHAR_TYPE") },
            position = if (maxLeft.floatValue < maxRight.floatValue) TooltipPosition.Bottom else TooltipPosition.Top
        )
    }
}
