/*
 * Float mapper that returns every input value unchanged.
 */
package util2;

public final class IdentityFloatMapper implements FloatMapper {
    @Override
    public final float map(float value) {
        return value;
    }
}
