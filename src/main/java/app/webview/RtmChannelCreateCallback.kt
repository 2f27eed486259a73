/*
 * On a successful RTM call it creates the channel, stores it on the fragment and joins it. Control
 * then passes to RtmAttributesJoinCallback, which publishes the user's attributes. The shared
 * Ref.IntRef and the owner flag go to RtmChannelEventListener, and the join user name and id are
 * carried through to the attribute step.
 */
package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import kotlin.jvm.internal.Ref

internal class RtmChannelCreateCallback(
    private val fragment: GameFragment,
    private val channelId: String,
    private val listener: Ref.IntRef,
    private val isOwner: Boolean,
    private val joinUserName: String,
    private val joinUserId: String,
) : ResultCallback<Void?> {

    override fun onSuccess(responseInfo: Void?) {
        // rtmChannel must be assigned here, because the join below is called through
        // fragment.rtmChannel.
        fragment.rtmChannel =
            fragment.rtmClient.createChannel(
                channelId,
                RtmChannelEventListener(
                    fragment,
                    listener,
                    isOwner,
                )
            )

        // Each joiner announces its mic as muted ("1") in these initial attributes.
        val attributes = listOf(
            RtmAttribute("name", fragment.playerName),
            RtmAttribute("uid", fragment.agoraUserId),
            RtmAttribute("avatar", fragment.avatarUrl),
            RtmAttribute("isMicMuted", "1")
        )

        fragment.rtmChannel.join(RtmAttributesJoinCallback(fragment, attributes, joinUserName, joinUserId))
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }
}
