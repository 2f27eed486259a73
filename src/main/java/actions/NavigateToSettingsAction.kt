/*
 * Wraps an action context in an Action subclass whose only own member is a toString naming its
 * actionType.
 */
package actions

import app.actions.Action
import app.actions.context.ActionContext

class NavigateToSettingsAction(actionContext: ActionContext) : Action(actionContext) {


    override fun toString(): String {
        return "NavigateToSettingsAction{" +
                "actionType=" + actionType +
                '}'
    }
}
