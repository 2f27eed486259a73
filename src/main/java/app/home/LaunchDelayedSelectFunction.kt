/*
 * Starts one DelayedSelectCoroutine in the given scope per call, so each index is selected after
 * its own delay.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDelayedSelectFunction(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        scope.launch(block = DelayedSelectCoroutine(fragment, p1))
    }
}
