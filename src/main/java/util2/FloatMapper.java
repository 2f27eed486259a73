/*
 * A single-method interface, so Java lambdas and Kotlin SAM conversion can implement it.
 */
package util2;

/**
 * Maps one float value to another; IdentityFloatMapper is the implementation that passes the
 * value through.
 */
public interface FloatMapper {
    float map(float value);
}
