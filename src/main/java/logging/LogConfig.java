/*
 * Singleton holding the shared AndroidLoggerFactory, plus string constants for that factory's
 * class name and a version.
 */
package logging;

public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();
    public static final String LOGGER_FACTORY_CLASS;
    public static final String VERSION;
    public final AndroidLoggerFactory loggerFactory = new AndroidLoggerFactory();

    static {
        String className = AndroidLoggerFactory.class.getName();
        LOGGER_FACTORY_CLASS = className;
        VERSION = "1.6.99";
    }
}
