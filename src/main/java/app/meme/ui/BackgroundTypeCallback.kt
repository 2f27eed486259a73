/*
 * Looks up the background type of the template at the current step, or asks addLabelFor when it is
 * absent, and hands step, key and type to the callback.
 */
package app.meme.ui

import androidx.compose.runtime.State

class BackgroundTypeCallback(
    private val widthDp: Function3<Int, String, String, Unit>,
    private val lastStep: DorreRaFragment,
    private val bounce: State<Int>
)
    : Function0<Unit> {
    override fun invoke() {
        val step = DorreRaFragment.readStep(bounce)
        val item = lastStep.uiState().templates.getOrNull(DorreRaFragment.readStep(bounce))
        // When the template is missing or has a null backgroundType, that same template, possibly
        // null, goes to addLabelFor.
        val memeType = item?.backgroundType
            ?: addLabelFor(lastStep.uiState().templates.getOrNull(DorreRaFragment.readStep(bounce)))
        widthDp.invoke(step, "MEME_BACKGROUND_TYPE", memeType)
    }
}
