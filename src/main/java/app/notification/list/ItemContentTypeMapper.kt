/*
 * Gives each list entry a type label: data entries use their notification's own type, and all
 * separators share one fixed label.
 */
package app.notification.list

import app.ui.sectionheader.ListItem
import com.syvalix.timepass.api.responses.notification.NotificationItem

internal object ItemContentTypeMapper : (ListItem<NotificationItem>) -> String? {
    override fun invoke(item: ListItem<NotificationItem>) = when (item) {
        is ListItem.Data -> item.data.type
        is ListItem.Separator -> "separator"
    }
}
