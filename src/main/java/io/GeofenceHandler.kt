/*
 * The contract for starting and stopping geofence monitoring and for clearing all registered
 * geofences.
 */
package io

internal interface GeofenceHandler {

    fun startMonitoring()

    fun stopMonitoring()

    fun removeAllGeofences()
}
