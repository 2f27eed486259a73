/*
 * Calls refresh() on its bound receiver as a no-argument function returning Unit; the receiver
 * must be a LazyPagingItems, or the cast throws.
 */
package app.belbezo

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.paging.compose.LazyPagingItems as ChallengeListPager

class RefreshFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        (receiver as ChallengeListPager<*>).refresh()
        return Unit
    }
}
