/*
 * Keeps the known journeys by id, plus an index from each event to the journey ids it triggers, in
 * two plain maps.
 */
package app.cache;

import app.inapp2.JourneyCampaign;

import java.util.HashMap;
import java.util.Set;

/**
 * The journeys the SDK knows, by journey id, and the ids of the journeys each event triggers.
 */
public final class CacheStore {
    public final HashMap<String, JourneyCampaign> journeys = new HashMap<>();
    public final HashMap<String, Set<String>> eventIndex = new HashMap<>();
}
