package app.home

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

class DelayedRefreshCoroutine(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Runs f with 0 on the list state, tied to this coroutine's scope.
        listState.f(0)
    }

}
