/*
 * Pairs an integer level with the list of sinks to use.
 */
package logging.config

import sinks.LogSink

data class LogConfiguration(val level: Int,
                            val loggers: List<LogSink>)
