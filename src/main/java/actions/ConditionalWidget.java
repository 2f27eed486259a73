/*
 * Action that holds a list of Condition entries for the widget identified by widgetId; toString
 * puts each field, plus the inherited actionType, on its own line inside braces.
 */
package actions;

import java.util.ArrayList;
import java.util.List;

import core.ActionContext;
import app.actions.Action;

public final class ConditionalWidget extends Action {
    public final List<Condition> conditionList;
    public final int widgetId;

    /**
     * The condition list is kept by reference rather than copied.
     */
    public ConditionalWidget(ActionContext actionContext, ArrayList conditionList, int widgetId) {
        super(actionContext);
        this.conditionList = conditionList;
        this.widgetId = widgetId;
    }

    @Override
    public final String toString() {
        return "{\nconditionList:" + this.conditionList + "\n widgetId:" + this.widgetId + "\n actionType:" + this.actionType + "\n}";
    }
}
