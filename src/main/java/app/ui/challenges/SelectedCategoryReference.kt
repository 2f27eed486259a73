/*
 * Adapts ChallengeDetailsViewModel.setSelectedOption to a one-argument function that passes the
 * index straight through; of the constructor arguments, only the receiver is kept.
 */
package app.ui.challenges

import kotlin.jvm.internal.FunctionReferenceImpl

class SelectedCategoryReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        (this.receiver as ChallengeDetailsViewModel).setSelectedOption(index)
    }
}
