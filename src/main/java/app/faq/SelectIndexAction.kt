package app.faq

import androidx.compose.runtime.MutableIntState

/**
 * Stores [index] in [stateHolder], or -1 when [condition] is true.
 */
class SelectIndexAction(
    private val condition: Boolean,
    private val index: Int,
    private val stateHolder: MutableIntState
) : () -> Unit {

    override fun invoke() {
        // -1 matches no question index, so scrollToFaq ignores it.
        val newValue = if (condition) -1 else index
        stateHolder.intValue = newValue
    }
}
