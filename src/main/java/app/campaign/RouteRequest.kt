/*
 * Holds an optional route and destination with a request code; the intent argument is only a
 * constructor parameter.
 */
package app.campaign

import android.content.Intent
import app.destination.Destination
import app.route.Route

class RouteRequest(
    val route: Route?,
    val destination: Destination?,
    intent: Intent?,
    val requestCode: Int
)
