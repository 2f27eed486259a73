/*
 * Suspend block, run in a coroutine, that jumps the list to its first item without animation.
 */
package app.friends2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class DelayedRefreshCoroutine(
	private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope : CoroutineScope)
	{
		listState.scrollToItem(0)
	}

}
