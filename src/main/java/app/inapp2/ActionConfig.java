/*
 * Copies four font values from a TextStyle and checks whether they are usable; a null style leaves
 * all four null, which isValid rejects.
 */
package app.inapp2;

import java.util.List;

public final class ActionConfig {
    public String name;
    public List<String> options;
    public Integer count;
    public String label;

    public ActionConfig(TextStyle style) {
        if (style != null) {
            this.name = style.fontFamily;
            this.options = style.textDecoration;
            this.count = style.fontWeight;
            this.label = style.fontUrl;
        }
    }

    public final boolean isValid() {
        if (this.name == null || this.options == null) {
            return false;
        }
        if (this.count == null || this.label == null) {
            return false;
        }
        // Only both empty fails: a no-argument TextStyle has empty fontFamily and fontUrl, so it
        // is rejected.
        if (this.name.equals("") && this.label.equals("")) {
            return false;
        }

        return true;
    }
}
