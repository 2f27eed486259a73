package app.home

import challenge.ChallengeListPager
import kotlin.jvm.internal.FunctionReference

class GameActionReferenceTwo(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * Same as the other reference: the receiver must be a ChallengeListPager, else invoke throws.
     */
    override fun invoke() {
        (receiver as ChallengeListPager).retry()
    }

}
