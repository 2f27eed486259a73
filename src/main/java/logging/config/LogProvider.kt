/*
 * Declares a versioned provider that wraps an optional Logger, logs messages into LogRecords and
 * registers listeners.
 */
package logging.config

import levels.LogLevel
import listeners.LogListener
import loggers.Logger
import records.LogRecord

interface LogProvider : Versioned {
    fun wrapLogger(logger: Logger?): Logger

    fun log(
        level: LogLevel,
        message: String,
        vararg args: Any?,
    ): LogRecord

    fun addListener(listener: LogListener)
}
