/*
 * Flushes each buffered log adapter in listeners whenever ValuesView runs its registered
 * initializers; the object adds itself to that registry when first loaded. Any failure is logged
 * at error level.
 */
package app.threading

import android.content.Context
import callbacks.Initializer
import lifecycle.ValuesView

internal object AppBackgroundListener : Initializer {
    init {
        ValuesView.initializers.add(this)
    }

    val listeners = LinkedHashSet<AsyncLogAdapter>()

    override fun initialize(context: Context) {
        try {
            listeners.forEach { it.flush() }
        } catch (e: Exception) {
            Logger2.StaticLogger.logStatic(1, e, OnBackgroundMessage)
        }
    }

    object OnBackgroundMessage : () -> String {
        override fun invoke() = "Core_LogManager onAppBackground() : "
    }
}
