/*
 * Adapts ChallengeDetailsViewModel.loadEntryFeeData to a no-argument function; of the constructor
 * arguments, only the receiver is kept.
 */
package app.ui.challenges

import kotlin.jvm.internal.FunctionReferenceImpl

class RefreshFunctionReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit {
    /**
     * A null receiver, or one of any other type, makes the cast throw.
     */
    override fun invoke() {
        (this.receiver as ChallengeDetailsViewModel).loadEntryFeeData()
    }
}
