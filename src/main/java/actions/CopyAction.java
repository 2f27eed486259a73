/*
 * Action carrying two strings, message and textToCopy, passed in that order; toString lists both
 * and the inherited actionType on separate lines inside braces.
 */
package actions;

import core.ActionContext;
import app.actions.Action;

public final class CopyAction extends Action {
    public final String message;
    public final String textToCopy;

    public CopyAction(ActionContext actionContext, String message, String textToCopy) {
        super(actionContext);
        this.message = message;
        this.textToCopy = textToCopy;
    }

    @Override
    public final String toString() {
        return "{\nmessage:" + this.message + "\n textToCopy:" + this.textToCopy + "\n actionType:" + this.actionType + "\n}";
    }
}
