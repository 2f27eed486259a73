package app.home

import challenge.ChallengeListPager
import kotlin.jvm.internal.FunctionReference

class GameActionReferenceOne(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * Throws ClassCastException if the bound receiver is not a ChallengeListPager; retries its
     * load.
     */
    override fun invoke() {
        (receiver as ChallengeListPager).retry()
    }
}
