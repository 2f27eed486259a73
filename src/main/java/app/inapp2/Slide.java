/*
 * Parses one slide from JSON: its id, duration, type, background URL and overlay layout tree.
 */
package app.inapp2;

import org.json.JSONException;
import org.json.JSONObject;

public final class Slide {
    public String slideId;
    public Integer duration;
    public String slideType;
    public String backgroundUrl;
    public OverlayLayout overlayLayout = new OverlayLayout();

    public Slide(JSONObject object) {
        try {
            this.slideId = object.getString("slideId");
            this.duration = object.getInt("duration");
            this.slideType = object.getString("slideType");
            this.backgroundUrl = object.getString("backgroundUrl");
            // A missing key stops parsing, leaving later fields null and overlayLayout as the
            // invalid placeholder; the slide is still built.
            this.overlayLayout = new OverlayLayout(object.getJSONObject("overlayLayout"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
