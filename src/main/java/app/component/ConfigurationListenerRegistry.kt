/*
 * Declares how listeners for configuration changes are added and removed, with nullable listeners
 * and nullable configuration values.
 */
package app.component

import android.content.res.Configuration
import androidx.core.util.Consumer as SurfaceConsumer

interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: SurfaceConsumer<Configuration?>?)
    fun removeOnConfigurationChangedListener(listener: SurfaceConsumer<Configuration?>?)
}
