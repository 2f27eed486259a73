/*
 * No-argument action that reports its bound notification item to the handler as toggled off.
 */
package app.notification.list

import com.syvalix.timepass.api.responses.notification.NotificationItem

internal class ItemToggleOffAction(
    private val onToggle: (NotificationItem, Boolean) -> Unit,
    private val item: NotificationItem,
) : () -> Unit {
    override fun invoke() = onToggle(item, false)
}
