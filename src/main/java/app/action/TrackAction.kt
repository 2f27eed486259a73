/*
 * Re-wraps a base Action's type and payload with three tracking strings, trackType, value and
 * name, all printed by toString.
 */
package app.action

class TrackAction(
    action: Action,
    val trackType: String,
    val value: String,
    val name: String
) : Action(action.actionType, action.payload) {

    override fun toString(): String {
        return "TrackAction(actionType=$actionType, payload=$payload, trackType='$trackType', value=$value, name='$name')"
    }
}
