// Stand-in for MoEngage's com.moengage.core.analytics.MoEAnalyticsHelper (moe-android-sdk), which
// is not served here: only the members the app calls, keeping the user's attributes and tracked
// events on the device where the SDK would store them before its upload.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import org.json.JSONArray
import org.json.JSONObject

/**
 * Records the attributes of the signed-in user, one value per attribute name; a later value
 * replaces the earlier one, as the SDK's user profile does. Tracked events queue in order.
 */
object MoEAnalyticsHelper {

    private const val PREFS = "moengage_user_attributes"

    private const val EVENTS = "moengage_events"

    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
        // Every value is kept as its text, so a number or boolean comes back as a string, where
        // the SDK keeps the attribute's type.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(attributeName, attributeValue.toString())
            .apply()
    }

    /** The id that ties this device's user to the same user elsewhere; kept as the SDK keeps it. */
    fun setUniqueId(context: Context, uniqueId: Any) {
        setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", uniqueId)
    }

    fun trackEvent(context: Context, eventName: String, properties: Properties) {
        val events = context.getSharedPreferences(EVENTS, Context.MODE_PRIVATE)
        val queue = JSONArray(events.getString("queue", "[]"))
            .put(JSONObject().put("event", eventName).put("attributes", properties.attributes))
        events.edit().putString("queue", queue.toString()).apply()
    }
}
