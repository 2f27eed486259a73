/*
 * Binds one notification item to a toggle handler and passes through whatever checked state each
 * call receives.
 */
package app.notification.list

import com.syvalix.timepass.api.responses.notification.NotificationItem

internal class ItemToggleHandler(
    private val onToggle: (NotificationItem, Boolean) -> Unit,
    private val item: NotificationItem,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onToggle(item, checked)
}
