package messaging

/**
 * The private constructor pins type to "STATECHANGE"; callers can only supply the message text.
 */
data class AgoraChannelMessage private constructor(
    @field:hl.b_2("type")
    val type: String,
    @field:hl.b_2("message")
    val message: String
) {
    constructor(message: String) : this("STATECHANGE", message)
}
