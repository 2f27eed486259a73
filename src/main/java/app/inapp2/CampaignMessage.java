/*
 * Parses one server message into public fields that all have defaults, so only visibilityRules and
 * videoPending can be null. id, type and layout are required, and a missing one stops parsing at
 * that key with valid still false. The layout goes to OverlayLayout, whose own valid flag becomes
 * the message's. Optional keys use opt getters with empty or zero fallbacks.
 */
package app.inapp2;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a flow as the server sends it: its id, how it is displayed (type: MODAL,
 * BOTTOMSHEET, FULLPAGEMODAL, PIPVIDEO, FLOATER, WIDGET ...), the layout tree it draws, when it
 * shows (triggers, the screens and view it is tied to, a delay) and its close button. valid turns
 * true once id, type and layout have parsed; the other keys are optional.
 */
public final class CampaignMessage {
    /**
     * Display types shown in their own floating window over the app.
     */
    public static final Set<String> PIP_TYPES = new HashSet<>(Arrays.asList("PIPVIDEO", "FLOATER"));

    /**
     * Set only by the last step of the parsing constructor, so any earlier exception leaves it
     * false.
     */
    public boolean valid = false;
    /**
     * A message counts as on unless the JSON sets enabled to false.
     */
    public boolean enabled = true;
    public String id = "";
    public String type = "";
    public OverlayLayout root = new OverlayLayout();
    /**
     * Seconds to wait before showing; 0 when the key is absent.
     */
    public Integer delaySeconds = 0;
    public ArrayList<String> triggers = new ArrayList<>();
    public ArrayList<String> screens = new ArrayList<>();
    public String key = "";
    public String source = "";
    public String viewTag = "";
    public String viewId = "";
    /**
     * Null when the JSON has no visibilityRules array, unlike the lists, which default to empty.
     */
    public JSONArray visibilityRules;
    public boolean showClose = false;
    public String closeColor = "";
    /**
     * Close button size and padding; both are 0 when absent.
     */
    public int closeSize = 0;
    public int closePadding = 0;
    public HashMap<String, String> userAttributes = new HashMap<>();
    /**
     * A widget's video, fetched before it shows (StoryMediaLoader); videoPending turns false once
     * it is on the device.
     */
    public String videoUrl = "";
    /**
     * Null until set elsewhere; the parsing constructor never writes it.
     */
    public Boolean videoPending;
    /** Set once a flow's step has loaded its media (CampaignManager), which a step shown again skips. */
    public boolean mediaLoaded = false;

    /**
     * An unparsed message whose id and layout the caller sets: a story slide's overlay
     * (StoryDialog) is drawn this way.
     */
    public CampaignMessage() {
    }

    /**
     * Reads id, type and layout first with throwing getters, so a message missing any of them
     * keeps only the defaults of every later field.
     */
    public CampaignMessage(JSONObject object) {
        try {
            this.id = object.getString("id");
            this.type = object.getString("type");
            this.root = new OverlayLayout(object.getJSONObject("layout"));
            this.enabled = object.optBoolean("enabled", true);
            this.delaySeconds = object.optInt("delaySeconds", 0);
            JSONArray triggerArray = object.optJSONArray("triggers");
            // An absent triggers array keeps the empty list rather than null; screens is handled
            // the same way.
            if (triggerArray != null) {
                this.triggers = CollectionUtils.parseStrings(triggerArray);
            }
            JSONArray screenArray = object.optJSONArray("screens");
            if (screenArray != null) {
                this.screens = CollectionUtils.parseStrings(screenArray);
            }
            this.key = object.optString("key", "");
            this.source = object.optString("source", "");
            this.viewTag = object.optString("viewTag", "");
            this.viewId = object.optString("viewId", "");
            this.visibilityRules = object.optJSONArray("visibilityRules");
            this.showClose = object.optBoolean("showClose", false);
            this.closeColor = object.optString("closeColor", "");
            this.closeSize = object.optInt("closeSize", 0);
            this.closePadding = object.optInt("closePadding", 0);
            this.videoUrl = object.optString("videoUrl", "");
            // A step whose layout tree did not parse cannot be drawn.
            this.valid = this.root.valid;
        } catch (JSONException e) {
            // The failure is printed and swallowed, and the half-filled object is still returned
            // with valid false.
            e.printStackTrace();
        }
    }
}
