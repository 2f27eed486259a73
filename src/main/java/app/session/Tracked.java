/*
 * Declares no methods, so it only marks implementing types.
 */
package app.session;

public interface Tracked {
}
