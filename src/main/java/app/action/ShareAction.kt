/*
 * Re-wraps a base Action's type and payload, adding a content string to share.
 */
package app.action

class ShareAction(action: Action, val content: String) : Action(action.actionType, action.payload) {
    override fun toString(): String {
        return "ShareAction(actionType=$actionType, payload=$payload, content='$content')"
    }
}
