/*
 * A Gson-mapped message carrying the fields "type" and "message". The public constructor always
 * sets the type to "STATECHANGE".
 */
package messaging

import com.google.gson.annotations.SerializedName

data class AgoraChannelMessage private constructor(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("message")
    val message: String
) {
    constructor(message: String) : this("STATECHANGE", message)
}
