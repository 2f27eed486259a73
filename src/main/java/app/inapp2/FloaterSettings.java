/*
 * Reads a floater's close-button settings with opt getters, so every key is optional. The empty
 * constructor keeps the button disabled with zero size.
 */
package app.inapp2;

import org.json.JSONObject;

/**
 * The close button of a floater: whether it shows, its image and its size in dp. Off by default.
 */
public final class FloaterSettings {
    public boolean enabled = false;
    public String imageUrl = "";
    public int width = 0;
    public int height = 0;

    public FloaterSettings() {
    }

    public FloaterSettings(JSONObject object) {
        this.enabled = object.optBoolean("enabled", false);
        this.imageUrl = object.optString("imageUrl", "");
        this.width = object.optInt("width", 0);
        this.height = object.optInt("height", 0);
    }
}
