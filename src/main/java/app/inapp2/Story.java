/*
 * Parses one story from JSON, keeping the source object, and builds its list of slides from
 * slidesData; backgroundImg is the one optional key.
 */
package app.inapp2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Story {
    public String storyId;
    public String thumbnailImg;
    /**
     * Kept as given so toString can return the original JSON text.
     */
    public final JSONObject json;
    public String backgroundImg = "";
    public String storyTitle = "";
    public ArrayList userFilters = new ArrayList();
    public ArrayList slides = new ArrayList();

    public Story(JSONObject object) {
        this.json = object;

        try {
            this.storyId = this.json.getString("storyId");
            this.thumbnailImg = this.json.getString("thumbnailImg");
            this.storyTitle = this.json.getString("storyTitle");
            if (this.json.has("backgroundImg")) {
                this.backgroundImg = this.json.getString("backgroundImg");
            }
            this.userFilters = PropertyFilter.parseList(this.json.getJSONArray("userFilters"));

            JSONArray slidesArray = this.json.getJSONArray("slidesData");
            ArrayList slideList = new ArrayList();

            // Since Slide catches its own parse errors, this catch is reached only when the
            // element is not an object, and slides with an invalid overlay are still added.
            for (int i = 0; i < slidesArray.length(); i++) {
                try {
                    JSONObject slideObject = slidesArray.getJSONObject(i);
                    Slide slide = new Slide(slideObject);
                    slideList.add(slide);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Assigned after the loop, so an earlier failure, such as a missing userFilters,
            // leaves slides as an empty list.
            this.slides = slideList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        return this.json.toString();
    }
}
