// Stand-in for MoEngage's com.moengage.core.analytics.MoEAnalyticsHelper (moe-android-sdk), which
// is not served here: only the members the app calls, keeping the user's attributes on the device
// where the SDK would store them before its upload.
package com.moengage.core.analytics

import android.content.Context

/**
 * Records the attributes of the signed-in user, one value per attribute name; a later value
 * replaces the earlier one, as the SDK's user profile does.
 */
object MoEAnalyticsHelper {

    private const val PREFS = "moengage_user_attributes"

    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(attributeName, attributeValue.toString())
            .apply()
    }
}
