/*
 * Acts as a pager factory callable that builds a new contacts paging source from the view model's
 * api on every call.
 */
package app.invitefriends

import app.paging.ContactsOnTimepassPagingSource
import com.syvalix.timepass.app.ui.fragment.inviteFriends.InviteFriendsViewModel

class CreatePagerFactory(private val viewModel: InviteFriendsViewModel) : () -> ContactsOnTimepassPagingSource {
    override fun invoke(): ContactsOnTimepassPagingSource {
        // Whatever count the source passes to onFirstPageLoad is written into
        // viewModel.inviteCount.
        return ContactsOnTimepassPagingSource(
            api = viewModel.api,
            onFirstPageLoad = { count ->
                viewModel.inviteCount.value = count
            }
        )
    }

}
