/*
 * Holds a one-element array of attribute resource ids for obtainStyledAttributes.
 */
package app.styles;

public final class StyleAttrs {
    public static final int[] attrs = new int[]{2130969823};
}
