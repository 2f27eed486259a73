/*
 * Re-wraps a base Action's type and payload without adding any field of its own.
 */
package app.action

class DismissAction(action: Action) : Action(action.actionType, action.payload) {

    override fun toString(): String {
        return "DismissAction(actionType=$actionType, payload=$payload, notificationId=0)"
    }
}
