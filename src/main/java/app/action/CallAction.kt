/*
 * Copies a base Action's type and payload and adds the number to call.
 */
package app.action

class CallAction(action: Action, val number: String) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "CallAction(actionType=$actionType, payload=$payload, number='$number')"
    }
}
