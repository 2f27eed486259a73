/*
 * Supplies the log message GeofenceLoader passes to Logger.log when loading the geofence
 * implementation fails.
 */
package io

internal object GeofenceModuleMissingLogger : () -> String {
    override fun invoke(): String = "Core_GeoManager loadHandler() :  Geofence module not found."
}
