/*
 * Exposes a single float field, 0.33333334f, the float nearest one third.
 */
package app.compose.modifier;

public final class FloatConstants implements FloatSource {
    public final float oneThird = 0.33333334f;
}
