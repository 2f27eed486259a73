/*
 * Holds the caller's HashMap behind a read-only Map type, uncopied; toString shows only the pairs,
 * not the context.
 */
package app.actions

import app.actiontypes.ActionContext

import java.util.HashMap

class CustomAction(
    actionType: ActionContext,
    keyValuePairs: HashMap<String, Any>
): Action(actionType) {
    val keyValuePairs: Map<String, Any> = keyValuePairs

    override fun toString(): String = "CustomAction(keyValuePairs=$keyValuePairs)"
}
