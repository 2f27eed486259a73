/*
 * Binds one notification item to a click handler as a no-argument action.
 */
package app.notification.list

import com.syvalix.timepass.api.responses.notification.NotificationItem

internal class ItemClickAction(
    private val onClick: (NotificationItem) -> Unit,
    private val item: NotificationItem,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
