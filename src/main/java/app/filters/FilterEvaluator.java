/*
 * Evaluates the filters in one pass, as OR-separated groups of AND-ed results.
 */
package app.filters;

import app.inapp2.PropertyFilter;

import java.util.List;

/**
 * Reduces a matched filter list to one answer. The list alternates results (entries whose value
 * is "true" or "false") with OPERATOR entries (AND, OR); AND binds tighter than OR, and two
 * results with no operator between them count as joined by AND. An empty list is true.
 */
public final class FilterEvaluator {

    public static boolean evaluate(List<PropertyFilter> filters) {
        boolean anyGroup = false;
        boolean group = true;
        boolean groupStarted = false;
        for (PropertyFilter filter : filters) {
            if ("OPERATOR".equals(filter.type)) {
                if ("OR".equalsIgnoreCase(filter.operatorValue)) {
                    // A group with no results, such as one before a leading OR or between two ORs,
                    // adds nothing. An AND operator is simply skipped.
                    anyGroup = anyGroup || (groupStarted && group);
                    group = true;
                    groupStarted = false;
                }
                continue;
            }
            group = group && Boolean.parseBoolean(filter.value);
            groupStarted = true;
        }
        // For example, [true, AND, false, OR, true] gives false and then true, so the answer is
        // true. A list of only operators gives false.
        return anyGroup || (groupStarted ? group : filters.isEmpty());
    }
}
