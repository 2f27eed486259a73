/*
 * Hands out one AndroidLogger per tag, caching loggers in a concurrent map keyed by a tag of at
 * most 23 characters. Names that fit are used unchanged; longer dotted names have their leading
 * segments cut to a first letter, with shortenTag as the fallback.
 */
package logging;

import java.util.concurrent.ConcurrentHashMap;

import logapi.Logger;
import logapi.LoggerFactory;

public final class AndroidLoggerFactory implements LoggerFactory {
    public final ConcurrentHashMap loggers = new ConcurrentHashMap<>();

    /**
     * Keeps the part after the last '.' (char 46) if it has 23 characters or fewer; otherwise
     * returns '*' plus the final 22 characters, 23 in all. The input must have at least 22
     * characters.
     */
    public static String shortenTag(String inputTag) {
        int inputLength = inputTag.length();
        int lastDotIndex = inputTag.lastIndexOf(46);
        if (lastDotIndex != -1) {
            int charsRemaining = inputLength - (lastDotIndex + 1);
            if (charsRemaining <= 23) {
                String result = inputTag.substring(lastDotIndex + 1);
                return result;
            }
        }
        String result2 = "*" + inputTag.substring(inputLength - 22);
        return result2;
    }

    @Override // logapi.LoggerFactory
    public final Logger getLogger(String pkg) {
        String fqn;
        if (pkg == null) {
            fqn = "null";
        } else if (pkg.length() <= 23) {
            fqn = pkg;
        } else {
            // abbreviate each package segment to its first letter until the tag fits 23 chars
            StringBuilder shortName = new StringBuilder(26);
            int inputLength = pkg.length();
            int stringStart = 0;
            // lastDotIndex holds shortName's length after each segment, and zero means no dot was
            // seen, which sends names without dots to shortenTag.
            int lastDotIndex = 0;
            while (true) {
                int currentDotIndex = pkg.indexOf(46, stringStart);
                if (currentDotIndex == -1) {
                    // Example: "com.example.app.MainActivity" (28 chars) builds "c*.e*.a*." (9),
                    // and 9 plus the 12-character last segment is 21, giving
                    // "c*.e*.a*.MainActivity".
                    if (lastDotIndex != 0 && lastDotIndex + (inputLength - stringStart) <= 23) {
                        fqn = shortName.append(pkg, stringStart, inputLength).toString();
                    } else {
                        fqn = shortenTag(pkg);
                    }
                    break;
                }
                shortName.append(pkg.charAt(stringStart));
                if (currentDotIndex - stringStart > 1) {
                    shortName.append('*');
                }
                shortName.append('.');
                stringStart = currentDotIndex + 1;
                lastDotIndex = shortName.length();
                if (lastDotIndex > 23) {
                    fqn = shortenTag(pkg);
                    break;
                }
            }
        }
        ConcurrentHashMap concurrentHashMap = this.loggers;
        Logger instance = (Logger) concurrentHashMap.get(fqn);
        if (instance == null) {
            AndroidLogger androidLogger = new AndroidLogger();
            instance = androidLogger;
            androidLogger.tag = fqn;
            // putIfAbsent settles races: if another thread stored a logger for this tag first,
            // that one is returned and the new one is dropped.
            Logger existingInstance = (Logger) concurrentHashMap.putIfAbsent(fqn, instance);
            if (existingInstance != null) {
                instance = existingInstance;
            }
        }
        return instance;
    }
}
