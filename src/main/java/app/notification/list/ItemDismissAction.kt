/*
 * Binds one notification item to a dismiss handler as a no-argument action.
 */
package app.notification.list

import com.syvalix.timepass.api.responses.notification.NotificationItem

internal class ItemDismissAction(
    private val onDismiss: (NotificationItem) -> Unit,
    private val item: NotificationItem,
) : () -> Unit {
    override fun invoke() = onDismiss(item)
}
