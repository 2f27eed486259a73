/*
 * Action tying a UserInputType and a widget id to a nested list of further Action objects;
 * toString prints the type and id, then hands the list to AppStrings.appendListAndClose to close
 * the label with '}'.
 */
package actions;

import java.util.ArrayList;
import java.util.List;

import core.ActionContext;
import app.actions.Action;
import text.AppStrings;
import types.UserInputType;

public final class UserInputAction extends Action {
    public final List<Action> actionList;
    public final UserInputType userInputType;
    public final int widgetId;

    /**
     * The nested action list is stored by reference, so changes made by the caller afterwards are
     * visible through actionList.
     */
    public UserInputAction(ActionContext actionContext, UserInputType userInputType, int widgetId, ArrayList actionList) {
        super(actionContext);
        this.userInputType = userInputType;
        this.widgetId = widgetId;
        this.actionList = actionList;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserInputAction{userInputType=");
        sb.append(this.userInputType);
        sb.append(", widgetId=");
        sb.append(this.widgetId);
        sb.append(", actionList=");
        return AppStrings.appendListAndClose(sb, this.actionList, '}');
    }
}
