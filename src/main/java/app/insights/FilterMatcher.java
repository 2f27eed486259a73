/*
 * Decides whether a composite code event's property filters hold for a set of event properties.
 * Each PROPERTY filter is evaluated here against the properties and replaced by a new filter
 * holding only the result, as "true" or "false". OPERATOR filters are kept as they are, and the
 * resulting list goes to FilterEvaluator.evaluate, which combines them. Events of any other type
 * fail, and an event with no filters passes.
 */
package app.insights;

import app.filters.FilterEvaluator;
import app.inapp2.PropertyFilter;
import app.storage2.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FilterMatcher {

    public static Boolean matchesFilters(JSONObject event, JSONObject properties) throws JSONException {
        if (!event.getString("type").equals("COMPOSITE_CODE_EVENT")) {
            return false;
        }
        final List<PropertyFilter> filterList = PropertyFilter.parseList(event.getJSONArray("propertyFilters"));

        if (filterList.size() == 0) {
            return true;
        }

        ArrayList<PropertyFilter> v2FilterList = new ArrayList<>();

        // Property filters are reduced to a boolean value; operator filters are passed through unchanged.
        for (PropertyFilter filter : filterList) {
            PropertyFilter v2Filter = new PropertyFilter(null);
            // Filters of any type other than PROPERTY or OPERATOR add nothing to the list passed
            // on.
            switch (filter.type) {
                case "PROPERTY":
                    // A PROPERTY filter without an operator fails the whole match at once, not
                    // just this filter.
                    if (filter.operator == null) {
                        return false;
                    }
                    final String propertyName = filter.propertyName;
                    // A missing property is null, which makes most operators below false;
                    // IS_NOT_ONE_OF and unrecognised operators still give true.
                    String propertyValue = properties.has(propertyName) ? properties.getString(propertyName) : null;
                    switch (filter.operator) {
                        case "IS_ONE_OF":
                            if (filter.value == null || propertyValue == null) {
                                v2Filter.value = String.valueOf(false);
                            }else {
                                // The value is split on commas without trimming: with "a,b,c" and
                                // property "b" the result is true, but with "a, b" the entry is "
                                // b" and "b" does not match.
                                List<String> list = Arrays.asList(filter.value.split(","));
                                boolean containsValue = (filter.value != null && list.contains(propertyValue));
                                v2Filter.value = String.valueOf(containsValue);
                            }
                            break;
                        case "IS_NOT_ONE_OF":
                            // A missing list or missing property counts as not being one of them,
                            // giving true.
                            if (filter.value == null || propertyValue == null) {
                                v2Filter.value = String.valueOf(true);
                            }else {
                                List<String> list1 = Arrays.asList(filter.value.split(","));
                                boolean containValue = (filter.value != null && !list1.contains(propertyValue));
                                v2Filter.value = String.valueOf(containValue);
                            }
                            break;
                        case "EQUALS":
                            // This is an exact, case-sensitive string comparison, so "1" and "1.0"
                            // differ.
                            v2Filter.value = String.valueOf(propertyValue != null && propertyValue.equals(filter.value));
                            break;
                        case "NOT_EQUALS":
                            v2Filter.value = String.valueOf(propertyValue != null && !propertyValue.equals(filter.value));
                            break;
                        case "CONTAINS":
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && propertyValue.contains(filter.value));
                            break;
                        case "DOES_NOT_CONTAIN":
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && !propertyValue.contains(filter.value));
                            break;
                        case "LESS_THAN":
                            // These four comparisons read only the sign of
                            // JsonUtil.compare(property, value); both sides must be present or the
                            // filter is false.
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && JsonUtil.compare(propertyValue, filter.value) < 0);
                            break;
                        case "LESS_THAN_OR_EQUALS":
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && JsonUtil.compare(propertyValue, filter.value) <= 0);
                            break;
                        case "GREATER_THAN":
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && JsonUtil.compare(propertyValue, filter.value) > 0);
                            break;
                        case "GREATER_THAN_OR_EQUALS":
                            v2Filter.value = String.valueOf(propertyValue != null && filter.value != null && JsonUtil.compare(propertyValue, filter.value) >= 0);
                            break;
                        case "EXISTS":
                            v2Filter.value = String.valueOf(propertyValue != null);
                            break;
                        default:
                            // An unrecognised operator counts as passing.
                            v2Filter.value = String.valueOf(true);
                            break;
                    }
                    v2FilterList.add(v2Filter);
                    break;
                case "OPERATOR":
                    // An OPERATOR filter without an operatorValue fails the whole match.
                    if (filter.operatorValue == null) {
                        return false;
                    }
                    v2FilterList.add(filter);
                    break;
            }
        }
        // An empty list reaches here when every filter had another type; the result is then
        // whatever FilterEvaluator returns for empty input.
        return FilterEvaluator.evaluate(v2FilterList);
    }
}
