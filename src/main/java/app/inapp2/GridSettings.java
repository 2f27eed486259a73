/*
 * Grid column, row and spacing counts, parsed from JSON, with spacing defaulting to 8.
 */
package app.inapp2;

import org.json.JSONException;
import org.json.JSONObject;

public final class GridSettings {
    public int numCols;
    public int numRows;
    public int hSpacing;
    public int vSpacing;

    public GridSettings() {
        this.numCols = 0;
        this.numRows = 0;
        this.hSpacing = 8;
        this.vSpacing = 8;
    }

    public GridSettings(JSONObject object) {
        this.numCols = 0;
        this.numRows = 0;
        this.hSpacing = 8;
        this.vSpacing = 8;

        // Keys are read in order and the first missing one ends parsing: without vSpacing, the
        // other three come from JSON and vSpacing stays 8.
        try {
            this.numCols = object.getInt("numCols");
            this.numRows = object.getInt("numRows");
            this.hSpacing = object.getInt("hSpacing");
            this.vSpacing = object.getInt("vSpacing");
        } catch (JSONException e) {}
    }
}
