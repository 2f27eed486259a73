/*
 * Parses a JSON array of survey questions into Question objects, keeping each question's text,
 * options, actions, button and placeholder text, and scale range with its labels. Each element is
 * handled on its own: one missing a required key is skipped while the rest still parse. Optional
 * parts add a colored scale with three colors and an image with a URL and width.
 */
package app.inapp2;

import app.collections.UiStyles;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Question {
    public final String questionId;
    public final String questionType;
    public final String questionText;
    public final String description;
    public final JSONArray options;
    public final JSONArray onAction;
    public final String buttonText;
    public final String textPlaceholder;
    public final Integer scaleRangeStart;
    public final Integer scaleRangeEnd;
    public final String lowLabel;
    public final String highLabel;

    /**
     * Colors used when colored is true; parseList replaces each only when the JSON gives one that
     * UiStyles.isHexColor accepts.
     */
    public Boolean colored = false;
    public String promoterColor = "#008000";
    public String passiveColor = "#FFA500";
    public String detractorColor = "#FF0000";

    /**
     * Stays null, and imageWidth stays 0, unless the item has a non-null image object.
     */
    public String imageUrl;
    public int imageWidth;

    public Question(String questionId, String questionType, String questionText, String description, JSONArray options, JSONArray onAction, String buttonText, String textPlaceholder, Integer scaleRangeStart, Integer scaleRangeEnd, String lowLabel, String highLabel) {
        this.questionId = questionId;
        this.questionType = questionType;
        this.questionText = questionText;
        this.description = description;
        this.options = options;
        this.onAction = onAction;
        this.buttonText = buttonText;
        this.textPlaceholder = textPlaceholder;
        this.scaleRangeStart = scaleRangeStart;
        this.scaleRangeEnd = scaleRangeEnd;
        this.lowLabel = lowLabel;
        this.highLabel = highLabel;
    }


    /**
     * Returns a raw list of Question; an empty input array gives an empty list.
     */
    public static ArrayList parseList(JSONArray array) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                String questionId = item.getString("questionId");
                String questionType = item.getString("questionType");
                String questionText = item.getString("questionText");
                String description = item.getString("description");
                JSONArray options = item.getJSONArray("options");
                JSONArray onAction = item.getJSONArray("onAction");
                String buttonText = item.getString("buttonText");
                String textPlaceholder = item.getString("textPlaceholder");
                Integer scaleRangeStart = item.getInt("scaleRangeStart");
                Integer scaleRangeEnd = item.getInt("scaleRangeEnd");
                String lowLabel = item.getString("lowLabel");
                String highLabel = item.getString("highLabel");
                // Both values are discarded, but getBoolean and getInt throw when the key is
                // missing, so an item without requestPermission or maxRecordingTime is skipped.
                item.getBoolean("requestPermission");
                item.getInt("maxRecordingTime");

                Question question = new Question(questionId, questionType, questionText, description, options, onAction, buttonText, textPlaceholder, scaleRangeStart, scaleRangeEnd, lowLabel, highLabel);

                // An absent or false isColored leaves colored false and all three default colors.
                if (item.has("isColored") && item.getBoolean("isColored")) {
                    String color;
                    // Set before any color is read, so isColored true with no color keys gives a
                    // colored question with the default colors.
                    question.colored = true;
                    if (item.has("promoterColor")) {
                        color = item.getString("promoterColor");
                        // A value the check rejects is dropped silently and the default stays.
                        if (UiStyles.isHexColor(color)) {
                            question.promoterColor = color;
                        }
                    }
                    if (item.has("passiveColor")) {
                        color = item.getString("passiveColor");
                        if (UiStyles.isHexColor(color)) {
                            question.passiveColor = color;
                        }
                    }
                    if (item.has("detractorColor")) {
                        color = item.getString("detractorColor");
                        if (UiStyles.isHexColor(color)) {
                            question.detractorColor = color;
                        }
                    }
                }

                // Its own try keeps the question when the image is malformed: an image with a url
                // but no width keeps imageUrl and leaves imageWidth 0.
                try {
                    if (item.has("image") && !item.isNull("image")) {
                        JSONObject jsonObject = item.getJSONObject("image");
                        question.imageUrl = jsonObject.getString("url");
                        question.imageWidth = jsonObject.getInt("width");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached only when every required key parsed; any failure above skips this item
                // alone.
                result.add(question);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
