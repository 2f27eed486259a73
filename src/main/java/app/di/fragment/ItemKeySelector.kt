/*
 * Keys must be unique among the loaded items, because lazy lists reject duplicates. A request from
 * sender u created at t gets the key "u+t", and the "separator:" prefix keeps separator keys apart
 * from request keys.
 */
package app.di.fragment

import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

/**
 * Stable keys for the requests list: a request by its sender and creation time, a separator by
 * its text.
 */
internal object ItemKeySelector : (ListItem<FriendRequestData>) -> Any {
    override fun invoke(item: ListItem<FriendRequestData>): Any = when (item) {
        is ListItem.Data -> "${item.data.fromUser}+${item.data.createdAt}"
        is ListItem.Separator -> "separator:${item.description}"
    }
}
