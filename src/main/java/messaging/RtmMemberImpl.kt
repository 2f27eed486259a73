/*
 * An RtmChannelMember built from only a user id. getChannelId returns a private field that no
 * constructor argument sets.
 */
package messaging

import io.agora.rtm.RtmChannelMember

class RtmMemberImpl(private val userId: String): RtmChannelMember() {

    private val channelId: String = ""

    override fun getChannelId(): String {
        return channelId
    }

    override fun getUserId(): String {
        return userId
    }
}
