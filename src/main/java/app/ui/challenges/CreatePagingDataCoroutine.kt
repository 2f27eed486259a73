/*
 * Copies every query into the view model's searching flag, true for any non-empty text; the call
 * suspends until the query flow ends, so it needs a coroutine of its own.
 */
package app.ui.challenges

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel

/**
 * Marks a search as running as soon as a query is typed: the opponent list shows its progress row
 * until SearchOpponentLoader, after the typing has settled, puts the new query's results in place
 * and clears the mark. An empty query runs no search.
 */
suspend fun SearchOpponentViewModel.CreatePagingDataCoroutine() {
    query.collect { searching.value = it.isNotEmpty() }
}
