/*
 * Each call builds a new room friends list paging source. The room code is wrapped in a request
 * object, and the view model's API service and the source string are passed through unchanged.
 */
package app.friends.search

import com.syvalix.timepass.api.responses.multiplayer.request.RoomFriendsListRequest
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import app.paging.RoomFriendsListPagingSource

class RoomFriendsListFactory(
    private val roomCode: String,
    private val viewModel: FriendsSearchViewModel,
    private val source: String,
) : Function0<RoomFriendsListPagingSource> {
    override fun invoke(): RoomFriendsListPagingSource {
        // A new request is made on every invoke, so paging sources never share a request object.
        val request = RoomFriendsListRequest(this.roomCode)
        return RoomFriendsListPagingSource(
            this.viewModel.apiService,
            this.source,
            request
        )
    }
}
