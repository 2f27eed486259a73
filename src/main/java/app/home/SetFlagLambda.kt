/*
 * Suspend callback that writes a fixed, possibly null flag into the fragment's favouriteFlag
 * field.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class SetFlagLambda(
    private val receiver: HomeFragment,
    private val flag: Boolean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        receiver.favouriteFlag = flag
    }
}
