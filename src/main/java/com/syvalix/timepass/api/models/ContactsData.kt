/*
 * Wraps a required list of contacts under the JSON key contacts.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsData (@Json(name = "contacts") val contacts: List<Contact>)
