/*
 * Action holding a TrackType together with a value, a name and a map of extra attributes. The
 * constructor stores all four as given, and toString lists them in the same order, finishing
 * through AppStrings.appendMapAndClose with '}'.
 */
package actions;

import java.util.HashMap;
import java.util.Map;

import core.ActionContext;
import app.actions.Action;
import text.AppStrings;
import types.TrackType;

public final class TrackAction extends Action {
    public final Map<String, Object> attributes;
    public final String name;
    public final TrackType trackType;
    public final String value;

    /**
     * Order is type, value, name, attributes; value and name are both strings, so swapping them
     * compiles silently, and the map is stored by reference, not copied.
     */
    public TrackAction(ActionContext actionContext, TrackType trackType, String value, String name, HashMap attributes) {
        super(actionContext);
        this.trackType = trackType;
        this.value = value;
        this.name = name;
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackAction{trackType=");
        sb.append(this.trackType);
        sb.append(", value='");
        sb.append(this.value);
        sb.append("', name='");
        sb.append(this.name);
        sb.append("', attributes=");
        return AppStrings.appendMapAndClose(sb, this.attributes, '}');
    }
}
