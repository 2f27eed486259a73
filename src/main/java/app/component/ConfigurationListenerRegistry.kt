package app.component

import android.content.res.Configuration
import app.util.SurfaceConsumer

/**
 * Listeners receive the new configuration, which may be null.
 */
interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: SurfaceConsumer<Configuration?>?)
    fun removeOnConfigurationChangedListener(listener: SurfaceConsumer<Configuration?>?)
}
