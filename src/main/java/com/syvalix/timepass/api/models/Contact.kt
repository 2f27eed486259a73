/*
 * Describes one phone contact. Its full number is the country code followed by the mobile number,
 * and comparison orders contacts by name alone, so two contacts with the same name compare as
 * equal.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact (
        @Json(name = "name") val name: String,
        @Json(name = "country_code") val countryCode: String,
        @Json(name = "mobile_number") val mobileNumber: String
):Comparable<Contact>{
    val fullNumber: String
        get() = countryCode + mobileNumber

    override fun compareTo(other: Contact): Int {
        return name.compareTo(other.name)
    }
}
