/*
 * Both maps start empty and are filled by their users; each event's set holds study ids that are
 * keys of studies.
 */
package app.dispatch;

import app.inapp2.StudyCampaign;

import java.util.HashMap;
import java.util.Set;

/**
 * The studies (surveys) the SDK knows, by study id, and the ids of the studies each event
 * triggers.
 */
public final class Dispatcher {
    public final HashMap<String, StudyCampaign> studies = new HashMap<>();
    public final HashMap<String, Set<String>> eventIndex = new HashMap<>();
}
