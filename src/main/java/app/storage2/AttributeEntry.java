/*
 * Mutable holder for one attribute row: a name and its string value.
 */
package app.storage2;

public final class AttributeEntry {

    public String attributeName;

    public String attributeValue;
}
