package io

import app.threading.Logger

internal object GeofenceLoader {

    // Optional module: stays null when the geofence implementation is not on the classpath.
    val handler: GeofenceHandler? =
        try {
            // Looked up by name so this code compiles and runs without the geofence module; any
            // failure leaves handler null.
            val geofenceClass = Class.forName("com.moengage.geofence.internal.GeofenceHandlerImpl")
            // Needs a public no-argument constructor; a class that does not implement
            // GeofenceHandler also falls through to null.
            val instance = geofenceClass.newInstance()
            instance as GeofenceHandler
        } catch (exception: Exception) {
            Logger.log(3, GeofenceModuleMissingLogger, 2)
            null
        }
}
