// Stand-in for MoEngage's com.moengage.core.Properties (moe-android-sdk), which is not served here:
// the attributes of one tracked event, as MoEAnalyticsHelper.trackEvent takes them.
package com.moengage.core

import org.json.JSONObject

/**
 * An event's attributes by name; a later value under the same name replaces the earlier one.
 */
class Properties {

    internal val attributes = JSONObject()

    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        attributes.put(attributeName, attributeValue)
        return this
    }
}
