/*
 * Writes log output through android.util.Log under the tag field inherited from AbstractLogger,
 * which AndroidLoggerFactory sets. The level methods pass their android.util.Log priority (3
 * debug, 4 info, 5 warn, 6 error) to logIfLoggable, which checks Log.isLoggable before calling
 * logRaw. The two message-specific methods go through formatAndLog, which fills "{}" placeholders
 * from its parameters and always logs at priority 5. logRaw is the one point that prints, and it
 * adds the throwable's stack trace when there is one.
 */
package logging;

import android.util.Log;

import androidx.lifecycle.q_2;

import java.util.Date;
import java.util.HashMap;

import logcore.AbstractLogger;
import logcore.LogRecord;

public final class AndroidLogger extends AbstractLogger {
    private static final long serialVersionUID = -1227274521521287937L;

    @Override // logcore.AbstractLogger
    public final void error(String msg) {
        logIfLoggable(msg, (Throwable) null, 6);
    }

    @Override // logcore.AbstractLogger
    public final void error(String msg, Throwable t) {
        logIfLoggable(msg, t, 6);
    }

    @Override // logcore.AbstractLogger
    public final void debug(String msg) {
        logIfLoggable(msg, (Throwable) null, 3);
    }

    @Override // logcore.AbstractLogger
    public final void info(String msg) {
        logIfLoggable(msg, (Throwable) null, 4);
    }

    @Override // logcore.AbstractLogger
    public final void warn(String msg) {
        logIfLoggable(msg, (Throwable) null, 5);
    }

    @Override // logcore.AbstractLogger
    public final void socketCloseFailed(String socketAddress) {
        formatAndLog("Failed to close socket on proxy side: {}. It seems client have already closed connection.", socketAddress);
    }

    @Override // logcore.AbstractLogger
    public final void lastModifiedNotSet(Date lastModified, String url) {
        formatAndLog("Last modified date {} is not set for file {}", lastModified, url);
    }

    /**
     * Checks loggability at warn level only, so every call logs at priority 5 whatever its
     * content. A trailing Throwable in logParams is taken out of the parameter list and attached
     * to the output.
     */
    public final void formatAndLog(String msg, Object... logParams) {
        if (Log.isLoggable(this.tag, 5)) {
            Throwable arg = null;
            if (logParams.length != 0) {
                Object lastParam = logParams[logParams.length - 1];
                if (lastParam instanceof Throwable) {
                    arg = (Throwable) lastParam;
                }
            }
            if (arg != null) {
                if (logParams.length == 0) {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }
                // Copying all but the last element keeps the Throwable from being matched to a
                // placeholder.
                final int trimmedLength = logParams.length - 1;
                Object[] v = new Object[trimmedLength];
                System.arraycopy(logParams, 0, v, 0, trimmedLength);
                logParams = v;
            }
            final StringBuilder sbuf = new StringBuilder(msg.length() + 50);
            int i = 0;
            int j = 0;
            LogRecord logRecordTuple;
            // Each pass uses parameter i for one placeholder, and j marks where the unscanned text
            // resumes. The loop ends when parameters run out, leaving any later placeholders as
            // literal text, or when no placeholder remains, leaving extra parameters out of the
            // text but still in the record. Example: "a {} b" with one parameter appends "a ",
            // calls q_2.h with that parameter, sets j to 4, then appends " b".
            while (true) {
                if (i >= logParams.length) {
                    logRecordTuple = new LogRecord(sbuf.append(msg, j, msg.length()).toString(), arg, logParams);
                    break;
                }
                int delimIndex = msg.indexOf("{}", j);
                if (delimIndex == -1) {
                    // No placeholder was ever found, so the message is used as it is, without
                    // copying.
                    if (j == 0) {
                        logRecordTuple = new LogRecord(msg, arg, logParams);
                    } else {
                        logRecordTuple = new LogRecord(sbuf.append(msg, j, msg.length()).toString(), arg, logParams);
                    }
                    break;
                }
                if (delimIndex != 0 && msg.charAt(delimIndex - 1) == '\\') {
                    if (delimIndex >= 2 && msg.charAt(delimIndex - 2) == '\\') {
                        // escaped backslash: drop one backslash and still substitute the parameter
                        sbuf.append(msg, j, delimIndex - 1);
                        q_2.h(sbuf, logParams[i], new HashMap<>());
                        j = delimIndex + 2;
                    } else {
                        // escaped delimiter: write a literal '{' and keep the parameter for the next one
                        i--;
                        sbuf.append(msg, j, delimIndex - 1);
                        sbuf.append('{');
                        j = delimIndex + 1;
                    }
                } else {
                    sbuf.append(msg, j, delimIndex);
                    q_2.h(sbuf, logParams[i], new HashMap<>());
                    j = delimIndex + 2;
                }
                i++;
            }
            logRaw(logRecordTuple.message, logRecordTuple.throwable, 5);
        }
    }

    public final void logIfLoggable(String msg, Throwable arg, int lvl) {
        if (Log.isLoggable(this.tag, lvl)) {
            logRaw(msg, arg, lvl);
        }
    }

    /**
     * The stack trace goes after a newline, so the message and the trace are printed as one log
     * entry.
     */
    public final void logRaw(String msg, Throwable arg, int lvl) {
        String Msg = msg;
        if (arg != null) {
            Msg = msg + "\n" + Log.getStackTraceString(arg);
        }
        Log.println(lvl, this.tag, Msg);
    }
}
