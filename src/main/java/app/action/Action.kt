/*
 * Pairs an action type string with its JSON payload, both shown by toString.
 */
package app.action

import org.json.JSONObject

open class Action(
    val actionType: String,
    val payload: JSONObject
) {
    override fun toString(): String {
        return "Action(actionType='$actionType', payload=$payload)"
    }
}
