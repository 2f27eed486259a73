/*
 * Parses the text and box styling of a layout node from JSON: colors, border, font size, spacing,
 * weight, decorations, family and an optional font URL. valid records whether every required key
 * parsed.
 */
package app.inapp2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TextStyle {
    public String bgColor = "";
    public Integer borderSize = 0;
    public String borderColor = "";
    public Integer borderRadius = 0;
    public Integer fontSize = 0;
    public String fontColor = "";
    public Float fontSpacing = 0.0f;
    public Integer fontWeight = 0;
    public ArrayList textDecoration = new ArrayList();
    public String fontFamily = "";
    public String fontUrl = "";
    public Boolean valid = false;

    public TextStyle(JSONObject jsonObject) {
        try {
            this.bgColor = jsonObject.getString("bgColor");
            this.borderSize = jsonObject.getInt("borderSize");
            this.borderColor = jsonObject.getString("borderColor");
            this.borderRadius = jsonObject.getInt("borderRadius");
            this.fontSize = jsonObject.getInt("fontSize");
            this.fontColor = jsonObject.getString("fontColor");
            // fontSpacing is read as a double and narrowed to float.
            this.fontSpacing = (float) jsonObject.getDouble("fontSpacing");
            this.fontWeight = jsonObject.getInt("fontWeight");
            // lineHeight is required but ignored
            jsonObject.getInt("lineHeight");

            JSONArray textDecorationArray = jsonObject.getJSONArray("textDecoration");

            this.textDecoration = new ArrayList();
            for (int i = 0; i < textDecorationArray.length(); i++) {
                this.textDecoration.add(textDecorationArray.getString(i));
            }

            this.fontFamily = jsonObject.getString("fontFamily");
            // Set before the optional fontURL read; an exception there would still reset it to
            // false in the catch.
            valid = true;

            if (jsonObject.has("fontURL")) {
                this.fontUrl = jsonObject.getString("fontURL");
            }
        } catch (JSONException e) {
            valid = false;
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default and valid false, which ActionConfig.isValid rejects
     * because fontFamily and fontUrl are both empty.
     */
    public TextStyle() {
    }
}
