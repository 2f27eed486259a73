/*
 * Click action that flips expandedState, playing the owner's audioController when opening and
 * pausing it when closing.
 */
package dorrera.ui

import runtime.MutableState

class ToggleStateAction(
    private val owner: DorreRaEditorBottomSheet,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val isExpanded = expandedState.value
        if (!isExpanded) {
            owner.audioController.play()
            expandedState.value = true
        } else {
            owner.audioController.pause()
            expandedState.value = false
        }
    }
}
