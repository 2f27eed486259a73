/*
 * Declares how listeners receiving trim-memory level integers are added and removed.
 */
package app.component

import androidx.core.util.Consumer as SurfaceConsumer

interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: SurfaceConsumer<Int>)
    fun removeOnTrimMemoryListener(listener: SurfaceConsumer<Int>)
}
