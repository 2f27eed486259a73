/*
 * Parses the look of a story thumbnail row from JSON: border and button image URLs, thumbnail
 * shape, padding, title styles, sizes and spacing. Every key is optional and keeps its default
 * when absent.
 */
package app.inapp2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThumbnailSettings {
    public String unseenBorderUrl = "";
    public String seenBorderUrl = "";
    public String thumbnailType = "THUMBNAIL_TYPE_CIRCLE";
    public String loadingUrl = "";
    public String closeButtonUrl = "";
    public int[] padding = new int[4];
    /**
     * Default styles are TextStyles with empty fields and valid false.
     */
    public TextStyle storyTitleStyle = new TextStyle();
    public TextStyle slideTitleStyle = new TextStyle();
    public int thumbnailSize = 54;
    public int borderSize = 61;
    public int interStorySpacing = 16;
    public int backgroundImageHeight = 240;
    public int backgroundImageWidth = 135;
    public int backgroundImageBorderRadius = 15;

    public ThumbnailSettings(JSONObject object) {
        // Any exception stops parsing at that key but keeps the object: if thumbnailSize is not a
        // number, borderSize and every size after it keep their defaults.
        try {
            if (object.has("unseenBorderUrl")) {
                this.unseenBorderUrl = object.getString("unseenBorderUrl");
            }

            if (object.has("seenBorderUrl")) {
                this.seenBorderUrl = object.getString("seenBorderUrl");
            }

            if (object.has("thumbnailType")) {
                this.thumbnailType = object.getString("thumbnailType");
            }

            if (object.has("closeButtonUrl")) {
                this.closeButtonUrl = object.getString("closeButtonUrl");
            }

            if (object.has("loadingUrl")) {
                this.loadingUrl = object.getString("loadingUrl");
            }

            if (object.has("padding")) {
                JSONArray paddingArray = object.getJSONArray("padding");
                // Four slots; a shorter JSON array leaves the rest 0.
                this.padding = new int[4];
                for (int i = 0; i < paddingArray.length(); i++) {
                    this.padding[i] = paddingArray.getInt(i);
                }
            }

            if (object.has("storyTitleStyle")) {
                // TextStyle catches its own errors, so an incomplete style is stored with valid
                // false rather than stopping parsing here.
                this.storyTitleStyle = new TextStyle(object.getJSONObject("storyTitleStyle"));
            }

            if (object.has("slideTitleStyle")) {
                this.slideTitleStyle = new TextStyle(object.getJSONObject("slideTitleStyle"));
            }

            if (object.has("thumbnailSize")) {
                this.thumbnailSize = object.getInt("thumbnailSize");
            }

            if (object.has("borderSize")) {
                this.borderSize = object.getInt("borderSize");
            }

            if (object.has("interStorySpacing")) {
                this.interStorySpacing = object.getInt("interStorySpacing");
            }

            if (object.has("backgroundImageHeight")) {
                this.backgroundImageHeight = object.getInt("backgroundImageHeight");
            }

            if (object.has("backgroundImageWidth")) {
                this.backgroundImageWidth = object.getInt("backgroundImageWidth");
            }

            if (object.has("backgroundImageBorderRadius")) {
                this.backgroundImageBorderRadius = object.getInt("backgroundImageBorderRadius");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default, including the circle thumbnail type and a thumbnail size
     * of 54.
     */
    public ThumbnailSettings() {
    }
}
