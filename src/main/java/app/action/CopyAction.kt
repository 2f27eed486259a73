/*
 * Copies a base Action's type and payload, adding the text meant for copying.
 */
package app.action

class CopyAction(action: Action, val textToCopy: String) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "CopyAction(actionType=$actionType, payload=$payload, textToCopy='$textToCopy')"
    }
}
