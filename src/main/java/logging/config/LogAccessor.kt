/*
 * Declares logging entry points: running a block on a LogProvider, with a suspending and a plain
 * form, and logging a message at a level.
 */
package logging.config

import levels.LogLevel
import records.LogRecord

/** Public api for logging. */
interface LogAccessor : Versioned {
    suspend fun <R> withLogger(block: LogProvider.() -> R): R

    fun <R> useLogger(block: LogProvider.() -> R): R

    fun log(
        level: LogLevel,
        message: String,
        vararg args: Any?,
    ): LogRecord
}
