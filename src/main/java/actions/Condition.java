/*
 * Pairs a JSON attribute object with the list of actions tied to it, forming one entry of a
 * ConditionalWidget's condition list; toString prints the attribute, then passes the list to
 * AppStrings.appendListAndClose with '}' as the closing character.
 */
package actions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.actions.Action;
import text.AppStrings;

public final class Condition {
    public final List<Action> actionList;
    public final JSONObject conditionAttribute;
    
    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to it
     * show through actionList.
     */
    public Condition(JSONObject conditionAttribute, ArrayList actionList) {
        this.conditionAttribute = conditionAttribute;
        this.actionList = actionList;
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Condition{conditionAttribute=");
        sb.append(this.conditionAttribute);
        sb.append(", actionList=");
        return AppStrings.appendListAndClose(sb, this.actionList, '}');
    }
}
