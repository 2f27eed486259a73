/*
 * Function reference whose invoke refreshes the LazyPagingItems it is bound to and returns Unit;
 * any other receiver type makes the cast fail.
 */
package app.belbezo

import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.paging.compose.LazyPagingItems as ChallengeListPager

class RetryRefreshReference(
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
