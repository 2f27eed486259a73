/*
 * Re-wraps a base Action's type and payload, adding hoursAfterClick as an integer hour count.
 */
package app.action

class SnoozeAction(action: Action, val hoursAfterClick: Int) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "SnoozeAction(actionType=$actionType, payload=$payload, hoursAfterClick=$hoursAfterClick)"
    }
}
