/*
 * Pairs an RTM channel member with a string map of that member's attributes.
 */
package messaging

import io.agora.rtm.RtmChannelMember

data class RtmChannelMemberWithAttributes(
    val member: RtmChannelMember,
    val attributes: Map<String, String>
)
