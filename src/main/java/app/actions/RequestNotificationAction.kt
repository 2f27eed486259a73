/*
 * Action with requestCount fixed at -1, as nothing sets it; toString reports only that count.
 */
package app.actions

import app.actiontypes.ActionContext

class RequestNotificationAction(
    actionType: ActionContext
): Action(actionType) {
    val requestCount : Int = -1

    override fun toString(): String = "RequestNotificationAction(requestCount=$requestCount)"
}
