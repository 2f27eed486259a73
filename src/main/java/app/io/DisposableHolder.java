/*
 * Holds no state; PipManager creates one for its disposables field.
 */
package app.io;

public final class DisposableHolder {
}
