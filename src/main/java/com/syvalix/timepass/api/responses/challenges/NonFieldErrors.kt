/*
 * Holds a list of strings under the JSON key non_field_errors, kept by @Keep.
 */
package com.syvalix.timepass.api.responses.challenges

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NonFieldErrors(
    val non_field_errors: List<String>
)
