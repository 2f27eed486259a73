/*
 * Writes logs through ColorFactory with an empty sub-tag, accepting every level while the debug
 * flag is on and none otherwise.
 */
package app.threading

import app.types.DebugLog
import app.util.ColorFactory

internal class DefaultLogAdapter : LogAdapter {
    override fun log(level: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
        try {
            ColorFactory.log(level, tag, "", message, throwable)
        } catch (ignored: Exception) {
        }
    }

    override fun isLoggable(level: Int): Boolean {
        return DebugLog.enabled
    }
}
