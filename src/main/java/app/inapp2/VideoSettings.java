/*
 * Parses video playback and picture-in-picture settings from JSON: autoplay, repeat, mute state,
 * control icon URLs, and the PiP width, icon sizes and margin, with defaults for anything not
 * read.
 */
package app.inapp2;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoSettings {
    public Boolean autoplay = true;
    public Boolean repeat = true;
    public String playButtonUrl = "";
    public String pauseButtonUrl = "";
    public String muteUrl = "";
    public String unmuteUrl = "";
    public Boolean defaultMute = false;
    public Boolean isBackground = false;
    public String minimizeUrl = "";
    public String expandUrl = "";
    public String closeButtonUrl = "";
    public int pipWidth = 200;
    public int minPipIconSize = 36;
    public int maxPipIconSize = 40;
    public int pipIconMargin = 10;
    /**
     * playOnLoad and the PiP offsets are not read by the JSON constructor, so they keep these
     * values.
     */
    public Boolean playOnLoad = true;
    public int pipOffsetX = 0;
    public int pipOffsetY = 0;

    public VideoSettings(JSONObject object) {
        try {
            // The first seven keys are required and read in order; a missing one ends parsing
            // silently with no flag set, e.g. without defaultMute it stays false while autoplay
            // through unmuteUrl come from JSON.
            this.autoplay = object.getBoolean("autoplay");
            this.repeat = object.getBoolean("repeat");
            this.playButtonUrl = object.getString("playButtonUrl");
            this.pauseButtonUrl = object.getString("pauseButtonUrl");
            this.muteUrl = object.getString("muteUrl");
            this.unmuteUrl = object.getString("unmuteUrl");
            this.defaultMute = object.getBoolean("defaultMute");
            // Optional keys are read only after all required ones succeed, so a missing required
            // key also drops a given pipWidth, leaving 200.
            if (object.has("isBackground")) {
                this.isBackground = object.getBoolean("isBackground");
            }
            if (object.has("minimizeUrl")) {
                this.minimizeUrl = object.getString("minimizeUrl");
            }
            if (object.has("expandUrl")) {
                this.expandUrl = object.getString("expandUrl");
            }
            if (object.has("closeButtonUrl")) {
                this.closeButtonUrl = object.getString("closeButtonUrl");
            }
            if (object.has("pipWidth")) {
                this.pipWidth = object.getInt("pipWidth");
            }
            if (object.has("minPipIconSize")) {
                this.minPipIconSize = object.getInt("minPipIconSize");
            }
            if (object.has("maxPipIconSize")) {
                this.maxPipIconSize = object.getInt("maxPipIconSize");
            }
            if (object.has("pipIconMargin")) {
                this.pipIconMargin = object.getInt("pipIconMargin");
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Leaves autoplay, repeat and playOnLoad true and every URL empty.
     */
    public VideoSettings() {
    }
}
