/*
 * Sends each log call to a set of adapters, first asking each adapter's isLoggable. An instance
 * keeps its own set and its sub-tag, while StaticLogger uses the shared globalAdapters, which
 * start with a DefaultLogAdapter. Both paths swallow exceptions, so logging never throws to
 * callers.
 */
package app.threading

import java.util.Collections

internal class Logger2(val subTag: String, val initialAdapters: Set<LogAdapter>) {
    private val tag = "MoEngage"
    private val adapters: MutableSet<LogAdapter> = Collections.synchronizedSet(LinkedHashSet<LogAdapter>())

    init {
        adapters.addAll(initialAdapters)
    }

    fun log(level: Int = 5, throwable: Throwable? = null, message: () -> String) {
        try {
            // Iterating a synchronized set needs the set's own lock.
            synchronized(adapters) {
                adapters.forEach {
                    if (it.isLoggable(level)) {
                        // message is built once for each accepting adapter, and never if none
                        // accepts.
                        it.log(level, tag, subTag, message(), throwable)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    object StaticLogger {
        fun logStatic(level: Int = 5, throwable: Throwable? = null, message: () -> String) {
            try {
                globalAdapters.forEach {
                    if (it.isLoggable(level)) {
                        it.log(level, "MoEngage", "", message(), throwable)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        val globalAdapters: MutableSet<LogAdapter> = LinkedHashSet()

        init {
            try {
                globalAdapters.add(DefaultLogAdapter())
            } catch (ignored: Exception) {
            }
        }
    }
}
