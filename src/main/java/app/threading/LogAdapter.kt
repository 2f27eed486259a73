/*
 * Contract for log sinks; Logger2 checks isLoggable before calling log.
 */
package app.threading

interface LogAdapter {
    fun log(level: Int, tag: String, subTag: String, message: String, throwable: Throwable?)

    fun isLoggable(level: Int): Boolean
}
