/*
 * Action with no data of its own; only the inherited actionType appears in its toString label.
 */
package actions;

import core.ActionContext;
import app.actions.Action;

public final class DismissAction extends Action {
    public DismissAction(ActionContext actionContext) {
        super(actionContext);
    }

    @Override
    public final String toString() {
        return "DismissAction{actionType=" + this.actionType + "}";
    }
}
