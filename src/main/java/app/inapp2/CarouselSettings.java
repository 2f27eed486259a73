/*
 * Holds a carousel's start page and indicator look, read with opt getters, so every key is
 * optional and a missing one keeps its default. The no-argument constructor gives page 0 with
 * indicators off.
 */
package app.inapp2;

import org.json.JSONObject;

/**
 * How a carousel starts and marks its pages: the first page shown, and whether dots show, their
 * active and inactive images and colours, and their padding in dp.
 */
public final class CarouselSettings {
    public int initialPage = 0;
    public boolean showIndicators = false;
    public String activeIndicator = "";
    public String inactiveIndicator = "";
    public String activeIndicatorColor = "";
    public String inactiveIndicatorColor = "";
    public int indicatorPaddingTop = 0;
    public int indicatorPaddingBottom = 0;

    public CarouselSettings() {
    }

    /**
     * The object must be non-null. A value of the wrong type falls back to the default, as
     * org.json's opt getters do.
     */
    public CarouselSettings(JSONObject object) {
        this.initialPage = object.optInt("initialPage", 0);
        this.showIndicators = object.optBoolean("showIndicators", false);
        this.activeIndicator = object.optString("activeIndicator", "");
        this.inactiveIndicator = object.optString("inactiveIndicator", "");
        this.activeIndicatorColor = object.optString("activeIndicatorColor", "");
        this.inactiveIndicatorColor = object.optString("inactiveIndicatorColor", "");
        this.indicatorPaddingTop = object.optInt("indicatorPaddingTop", 0);
        this.indicatorPaddingBottom = object.optInt("indicatorPaddingBottom", 0);
    }
}
