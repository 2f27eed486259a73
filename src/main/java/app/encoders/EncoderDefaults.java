/*
 * Exposes one constant, DEFAULT_FLAGS, assigned zero once in the static initializer.
 */
package app.encoders;

import java.util.logging.Logger;

public final class EncoderDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.getLogger(EncoderDefaults.class.getName());
    }
}
