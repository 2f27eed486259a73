/*
 * Selects itemIndex on the fragment's view model after 200 ms; if cancelled during the delay,
 * nothing is selected.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedSelectCoroutine(
    private val fragment: HomeFragment,
    private val itemIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        delay(200L)
        fragment.baseViewModel.setSelectedItem(itemIndex)
    }

}
