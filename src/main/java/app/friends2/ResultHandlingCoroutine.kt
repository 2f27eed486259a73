package app.friends2

import androidx.compose.foundation.lazy.LazyListState
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Scroll handler run in a coroutine; a null resultCode does nothing.
 */
class ResultHandlingCoroutine(
	private val resultCode: Int?,
	private val listState: LazyListState,
	private val fragment: FriendsFragment,
) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope : CoroutineScope)
	{
		// A value of 2 scrolls the list back to the top, then the value is cleared
		if(resultCode == 2)
		{
			// Scroll first, then reset the event so the same value cannot trigger the scroll
			// again.
			listState.scrollToItem(0)
			val vm = fragment.baseViewModel as BaseViewModel
			vm.scrollToTopEvent.value = -1
		}
	}

}
