/*
 * The when has no else branch, so it compiles only while ListItem has just these two cases; a new
 * case must be given its own type here.
 */
package app.di.fragment

import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

/**
 * Content types for the requests list, so request cards reuse each other's compositions and
 * separators theirs.
 */
internal object ItemTypeSelector : (ListItem<FriendRequestData>) -> Any {
    override fun invoke(item: ListItem<FriendRequestData>): Any = when (item) {
        is ListItem.Data -> "request"
        is ListItem.Separator -> "separator"
    }
}
