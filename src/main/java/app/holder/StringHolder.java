/*
 * Mutable holder for one String, null until assigned.
 */
package app.holder;

public final class StringHolder {
    public String value;
}
