/*
 * Parses one JSON filter entry into five public string fields and writes the same keys back, and
 * turns a JSON array into a list of entries in array order. Each field is read with a null
 * fallback, so a missing key stays null instead of becoming an empty string.
 */
package app.inapp2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a filter list: either a PROPERTY test (propertyName, operator, value) or an
 * OPERATOR joining its neighbours (operatorValue AND or OR). Built from null it is an empty
 * entry whose value the caller fills in.
 */
public final class PropertyFilter {
    public String type;
    public String propertyName;
    public String operator;
    public String value;
    public String operatorValue;

    /**
     * A null object returns at once, leaving all five fields null for the caller to fill.
     */
    public PropertyFilter(JSONObject object) {
        if (object == null) {
            return;
        }
        this.type = object.optString("type", null);
        this.propertyName = object.optString("propertyName", null);
        this.operator = object.optString("operator", null);
        this.value = object.optString("value", null);
        this.operatorValue = object.optString("operatorValue", null);
    }

    /**
     * The filter as the server sent it, so that a parsed list can be matched again.
     */
    public final JSONObject toJson() throws JSONException {
        // In org.json, putting a null value removes the key, so fields that are null are left out
        // of the result instead of being written as JSON null.
        JSONObject object = new JSONObject();
        object.put("type", this.type);
        object.put("propertyName", this.propertyName);
        object.put("operator", this.operator);
        object.put("value", this.value);
        object.put("operatorValue", this.operatorValue);
        return object;
    }

    /**
     * The list keeps the array's order, which OPERATOR entries rely on to join their neighbours;
     * an element that is not an object throws JSONException and no list is returned.
     */
    public static ArrayList<PropertyFilter> parseList(JSONArray array) throws JSONException {
        ArrayList<PropertyFilter> filters = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            filters.add(new PropertyFilter(array.getJSONObject(i)));
        }
        return filters;
    }
}
