/*
 * Parses one node of a layout tree from JSON: its position, margins, padding, sizes, alignment,
 * type, text styles, action and child layouts, plus optional video, carousel, grid and floater
 * settings. Children are parsed recursively into layouts, and a node is valid only if every
 * required key parses, every child is valid and its styles are valid. Optional parts keep their
 * default objects when absent, and the valid flag alone records whether parsing succeeded.
 */
package app.inapp2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.actions.PendingAction;

public final class OverlayLayout {
    /**
     * False until the JSON constructor reaches its end; the no-argument constructor leaves it
     * false.
     */
    public Boolean valid = false;
    public Integer offsetX = 0;
    public Integer offsetY = 0;
    /**
     * Four slots; a JSON array of fewer entries leaves the rest 0, e.g. [4, 8] gives {4, 8, 0, 0}.
     */
    public int[] margin = new int[4];
    public int[] padding = new int[4];
    public Integer width = 0;
    public Integer height = 0;
    /**
     * Only landscapeWidth among the sizes is optional; it stays 400 when absent.
     */
    public Integer landscapeWidth = 400;
    public String alignX = "";
    public String alignY = "";
    public String layoutDirection = "";
    public String value = "";
    public String layoutType = "";
    public TextStyle styles = new TextStyle();
    public Integer layoutWeight = 1;
    public final ArrayList<OverlayLayout> layouts = new ArrayList<>();
    public PendingAction onAction = new PendingAction();
    public VideoSettings videoSettings = new VideoSettings();
    public CarouselSettings carouselSettings = new CarouselSettings();
    public GridSettings gridSettings = new GridSettings();
    public FloaterSettings floaterSettings = new FloaterSettings();

    public OverlayLayout(JSONObject object) {
        try {
            this.offsetX = object.getInt("offsetX");
            this.offsetY = object.getInt("offsetY");

            JSONArray marginArray = object.getJSONArray("margin");
            this.margin = new int[4];
            for (int j = 0; j < marginArray.length(); j++) {
                this.margin[j] = marginArray.getInt(j);
            }

            JSONArray paddingArray = object.getJSONArray("padding");
            this.padding = new int[4];
            for (int j = 0; j < paddingArray.length(); j++) {
                this.padding[j] = paddingArray.getInt(j);
            }

            this.width = object.getInt("width");
            this.height = object.getInt("height");
            if (object.has("landscapeWidth")) {
                this.landscapeWidth = object.getInt("landscapeWidth");
            }
            this.alignX = object.getString("alignX");
            this.alignY = object.getString("alignY");
            this.layoutDirection = object.getString("layoutDirection");
            this.value = object.getString("value");
            this.layoutType = object.getString("layoutType");
            this.layoutWeight = object.getInt("layoutWeight");
            JSONArray subLayoutsArray = object.getJSONArray("layouts");
            // The inner catch means a malformed onAction keeps the default PendingAction without
            // marking the node invalid.
            if (object.has("onAction")) {
                try {
                    this.onAction = new PendingAction(object.getJSONObject("onAction"));
                } catch (JSONException e) {
                }
            }

            layouts.clear();

            // The first invalid child returns at once with valid false; children parsed before it
            // stay in layouts, and styles keeps its default.
            for (int j = 0; j < subLayoutsArray.length(); j++) {
                OverlayLayout layout = new OverlayLayout(subLayoutsArray.getJSONObject(j));
                if (!layout.valid) {
                    valid = false;
                    return;
                }
                layouts.add(layout);
            }

            // A styles object missing any required TextStyle key makes this node invalid even
            // though all other keys parsed.
            styles = new TextStyle(object.getJSONObject("styles"));
            if (!styles.valid) {
                valid = false;
                return;
            }

            // Each settings object is replaced only when its key is present; a key present but not
            // an object throws and the node becomes invalid.
            if (object.has("videoSettings")) {
                videoSettings = new VideoSettings(object.getJSONObject("videoSettings"));
            }

            if (object.has("carouselSettings")) {
                carouselSettings = new CarouselSettings(object.getJSONObject("carouselSettings"));
            }

            if (object.has("gridSettings")) {
                gridSettings = new GridSettings(object.getJSONObject("gridSettings"));
            }

            if (object.has("floaterSettings")) {
                floaterSettings = new FloaterSettings(object.getJSONObject("floaterSettings"));
            }

            valid = true;
        } catch (JSONException e) {
            valid = false;
            e.printStackTrace();
        }
    }

    public OverlayLayout() {
    }
}
