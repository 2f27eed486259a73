/*
 * Writes logs through ColorFactory, filtered by the given LogConfig, and swallows any exception
 * the write throws.
 */
package app.threading

import app.types.DebugLog
import config.LogConfig
import app.util.ColorFactory

internal class ConfigLogAdapter(val logConfig: LogConfig) : LogAdapter {
    override fun log(level: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
        try {
            ColorFactory.log(level, tag, subTag, message, throwable)
        } catch (ignored: Exception) {
        }
    }

    override fun isLoggable(level: Int): Boolean {
        val logConfig: LogConfig = logConfig

        // The debug flag can switch this adapter on, but the config level still caps output, so
        // level 2 blocks level 3.
        return (logConfig.isEnabled || DebugLog.enabled) && logConfig.level >= level
    }
}
