package app.home

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class DelayedRefreshCoroutine(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Jumps to the first item without animation, tied to this coroutine's scope.
        listState.scrollToItem(0)
    }

}
