package util.cache

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Central executor provider for background and main thread task execution.
 *
 * Provides:
 * - Cached thread pool for background operations
 * - Main thread handler
 */
object TaskExecutors {

    /**
     * Lazily initialized cached thread pool for background tasks.
     */
    val executorLazy = lazy { Executors.newCachedThreadPool() }

    /**
     * Handler bound to the main looper.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns the shared [ExecutorService] instance.
     */
    fun getExecutor(): ExecutorService {
        // The pool is built on the first call here, not when the object loads.
        return executorLazy.value
    }
}
