/*
 * Holds three int ids in one public static array shared by every caller.
 */
package ui.attrs;

public final class AttrIds {
    public static final int[] attrIds;

    static {
        attrIds = new int[]{0x7F04026D, 0x7F04026E, 0x7F04026F};
    }
}
