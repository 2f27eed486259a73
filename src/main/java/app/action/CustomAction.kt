/*
 * Copies a base Action's type and payload and adds a free-form custom payload string.
 */
package app.action

class CustomAction(action: Action, val customPayload: String) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "CustomAction(actionType=$actionType, payload=$payload, customPayload='$customPayload')"
    }
}
