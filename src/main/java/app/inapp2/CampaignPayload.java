/*
 * Parses a stored widget campaign, nesting a CampaignMessage for its message and building the
 * filters and story group itself. Top-level keys use opt getters. A story entry that is not an
 * object throws, which ends parsing with the stories read so far and leaves the settings at their
 * default.
 */
package app.inapp2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One campaign stored for a widget (the widget_data row of its element, read by StoryLoadTask):
 * how it shows (displayType DEFAULT, its message drawn in the widget, or STORIES, its story
 * group's thumbnails), who may see it and how long the stored copy stays fresh. A key that is
 * missing leaves its default.
 */
public final class CampaignPayload {
    public String campaignId = "";
    public String displayType = "";
    /**
     * Null when there is no message object, unlike the other fields, which start non-null.
     */
    public CampaignMessage message;
    public StoryGroup storyGroup = new StoryGroup();
    public ArrayList<PropertyFilter> filters = new ArrayList<>();
    /**
     * 0 when the key is absent.
     */
    public long maxAgeMillis;

    /**
     * A story group: whether it is on, its stories and how their thumbnails and viewer look.
     */
    public static final class StoryGroup {
        /**
         * False unless the group's JSON sets it.
         */
        public boolean enabled;
        public ArrayList<Story> stories = new ArrayList<>();
        public ThumbnailSettings settings = new ThumbnailSettings();
    }

    public CampaignPayload(JSONObject object) {
        try {
            this.campaignId = object.optString("campaignId", "");
            this.displayType = object.optString("displayType", "");
            this.maxAgeMillis = object.optLong("maxAgeMillis", 0L);
            JSONObject messageObject = object.optJSONObject("message");
            if (messageObject != null) {
                // The nested message parses on its own; its valid flag tells whether it can be
                // drawn.
                this.message = new CampaignMessage(messageObject);
            }
            JSONArray filterArray = object.optJSONArray("userFilters");
            if (filterArray != null) {
                this.filters = PropertyFilter.parseList(filterArray);
            }
            JSONObject group = object.optJSONObject("storyGroup");
            if (group != null) {
                this.storyGroup.enabled = group.optBoolean("enabled", false);
                JSONArray storyArray = group.optJSONArray("stories");
                // The loop guard also covers a missing stories array, which leaves the list empty.
                for (int i = 0; storyArray != null && i < storyArray.length(); i++) {
                    this.storyGroup.stories.add(new Story(storyArray.getJSONObject(i)));
                }
                JSONObject settings = group.optJSONObject("settings");
                if (settings != null) {
                    // Replaced only when settings are present; otherwise the default
                    // ThumbnailSettings stays.
                    this.storyGroup.settings = new ThumbnailSettings(settings);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
