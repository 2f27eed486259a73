/*
 * Buffers log calls away from the caller's thread and hands them on in batches. log only submits
 * work to a private single-thread executor, and flush empties the pending list and passes the
 * batch to a FlushTask on a shared executor.
 */
package app.threading

import android.content.Context
import model.LogEntry
import sdk.SdkInstance
import tasks.FlushTask
import util.cache.TaskExecutors
import java.util.Collections
import java.util.concurrent.Executors

internal class AsyncLogAdapter(private val context: Context, private val sdkInstance: SdkInstance) : LogAdapter {
    private val pendingLogs = Collections.synchronizedList(mutableListOf<LogEntry>())
    private var batchCount = 0
    private val lock = Any()
    private val executor = Executors.newSingleThreadExecutor()
    override fun log(level: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
        executor.submit(DialogHost(this, level, message, throwable))
    }

    override fun isLoggable(level: Int): Boolean {
        sdkInstance.config.logConfig.let {
            // For example, a config level of 3 passes levels 1 to 3 and drops 4 and 5.
            return it.isEnabled && it.level >= level
        }
    }

    fun flush() {
        // Copying before the clear below keeps the submitted batch intact.
        val entries = ArrayList(pendingLogs)
        batchCount = 0
        pendingLogs.clear()
        if (entries.isNotEmpty()) {
            try {
                TaskExecutors.getExecutor().submit(FlushTask(this, entries))
            } catch (ignored: Exception) {
            }
        }
    }
}
