/*
 * Three empty static methods with no parameters; any call returns at once.
 */
package app.types;

/**
 * The SDK's debug log. The shipped build strips the messages out of every call, so the calls that
 * remain carry nothing to write and do nothing.
 */
public final class DebugLog {

    public static void log() {
    }

    public static void trace() {
    }

    public static void init() {
    }
}
