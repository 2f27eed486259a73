/*
 * Wraps one DisplayRules and compares instances by DisplayRules.equals, counting two null rules as
 * equal.
 */
package app.config2;

public final class DisplayControl {
    public final DisplayRules rules;

    public DisplayControl(DisplayRules displayRules) {
        this.rules = displayRules;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayControl.class != obj.getClass()) {
            return false;
        }
        DisplayRules displayRules = ((DisplayControl) obj).rules;
        DisplayRules displayRules2 = this.rules;
        return displayRules2 != null ? displayRules2.equals(displayRules) : displayRules == null;
    }

    @Override
    public final String toString() {
        // The rules part is DisplayRules.toString, so it shows indented JSON, or the string null
        // when rules is null.
        return "DisplayControl{rules=" + this.rules + '}';
    }
}
