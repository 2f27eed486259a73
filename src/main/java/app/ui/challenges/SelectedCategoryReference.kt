package app.ui.challenges

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a ChallengeDetailsViewModel receiver; it forwards the tab index to
 * setSelectedIndex.
 */
class SelectedCategoryReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Int) -> Unit {
    override fun invoke(index: Int) {
        (this.receiver as ChallengeDetailsViewModel).setSelectedIndex(index)
    }
}
