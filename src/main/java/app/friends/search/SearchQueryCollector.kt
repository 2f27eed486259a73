package app.friends.search

import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects search query changes and marks a pending search for every non-blank query.
 */
class SearchQueryCollector(
    private val viewModel: FriendsSearchViewModel
) {
    @JvmSuppressWildcards
    suspend fun collect() {
        // Each emission is cast to String, so the flow must carry only strings; any other value
        // throws ClassCastException here.
        viewModel.searchQuery.collect(
            EmptyQueryHandler(viewModel)
        )
    }

    private class EmptyQueryHandler(
        private val model: FriendsSearchViewModel
    ) : FlowCollector<Any?> {
        @JvmSuppressWildcards
        override suspend fun emit(value: Any?) {
            val query = value as String

            // The result count is unknown until the debounced search delivers results
            if (!query.isBlank()) {
                // Blank queries change neither value. A resultCount of -1 marks a count that is
                // not known yet.
                model.isEmpty.value = true
                model.resultCount.value = -1
            }
        }
    }
}
