/*
 * Stores the similar-games list from a one-shot API result on the fragment.
 */
package app.webview

import app.events.OneShotEvent
import network.ApiResult

internal class ResultListHandler(private val fragment: GameFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as OneShotEvent<ApiResult<List<GamesListModel>?>>).getContentIfNotHandled()?.let {
            when (it) {
                is ApiResult.Error -> {
                    // An error clears the list, while a success with null data keeps whatever list
                    // was already there.
                    fragment.similarGames = emptyList()
                }
                ApiResult.Loading -> Unit
                is ApiResult.Success -> it.data?.let { fragment.similarGames = it }
            }
        }
    }
}
