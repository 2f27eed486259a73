/*
 * Derives a key per list entry: the notification's id for data entries, or the description with a
 * "separator:" prefix for separators.
 */
package app.notification.list

import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.notification.NotificationItem

internal object ItemKeyMapper : (ListItem<NotificationItem>) -> String {
    override fun invoke(item: ListItem<NotificationItem>) = when (item) {
        is ListItem.Data -> item.data.id!!
        is ListItem.Separator -> "separator:${item.description}"
    }
}
