/*
 * Shared helpers for stored data: one Gson instance, the type token for lists of longs, a
 * numeric-or-text comparison, and a filter check. The filter check wraps the filters in a
 * throwaway campaign so they go through the campaign eligibility path.
 */
package app.storage2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.inapp2.Campaign;
import app.inapp2.PropertyFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's Gson, the list type its stored timestamp arrays are read with, and the ordering
 * filters use to compare stored values.
 */
public final class JsonUtil {
    public static final Gson gson = new Gson();
    public static final Type listType = new TypeToken<List<Long>>() {}.getType();

    /**
     * Numbers compare by value ("9" before "10"); anything else compares as text.
     */
    public static int compare(String first, String second) {
        // Numeric order needs both strings to parse; if either fails, as with "9" against "abc",
        // both compare as text, where "10" sorts before "9".
        try {
            return Double.compare(Double.parseDouble(first), Double.parseDouble(second));
        } catch (NumberFormatException e) {
            return first.compareTo(second);
        }
    }

    /**
     * Whether the user's stored attributes meet the given user filters, as a campaign's are
     * checked; no filters admit everyone. Reads the database, so it runs off the main thread.
     */
    public static boolean matchesFilters(ArrayList<PropertyFilter> filters) {
        Campaign campaign = new Campaign(null);
        campaign.userFilters = filters;
        return Campaign.isEligible(campaign, Campaign.readAttributes(Collections.singletonList(campaign)));
    }
}
