/*
 * Re-wraps a base Action's type and payload with two integers, remindAfterHours and
 * remindTomorrowAt, whose units the code itself does not fix.
 */
package app.action

class RemindLaterAction(
    action: Action,
    val remindAfterHours: Int,
    val remindTomorrowAt: Int
) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "RemindLaterAction(actionType=$actionType, payload=$payload, remindAfterHours=$remindAfterHours, remindTomorrowAt=$remindTomorrowAt)"
    }
}
