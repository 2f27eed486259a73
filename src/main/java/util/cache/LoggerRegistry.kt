package util.cache

import android.content.Context
import com.google.android.gms.internal.clearcut.b1_2
import common.DialogHost
import helper.StorageHelper

/**
 * Registry holding a lazily created shared logger instance and related lookup maps.
 */
object LoggerRegistry {

    val loggersByName = mutableMapOf<String, Any>()

    val loggersById = mutableMapOf<String, Any>()

    var tag: String? = null

    val lock = DialogHost()

    /**
     * Shared logger instance, created on first request.
     */
    var logger: b1_2? = null

    /**
     * Retrieves or creates the shared logger instance for the given context.
     *
     * @param context The context to use for logger creation
     * @return The logger instance
     */
    fun getLogger(context: Context): b1_2 {
        // Creation runs under the class lock, but the field is not rechecked inside it, so two
        // first callers can each create an instance and the later assignment wins.
        if (logger == null) {
            synchronized(LoggerRegistry::class.java) {
                return StorageHelper.create(context).also { logger = it }
            }
        }
        return logger!!
    }

}
