/*
 * Listens to an RTM channel for the game fragment and also acts as the result callback of a
 * channel call. A member-count change is written into the shared memberCountHolder, pushed to the
 * view model, and followed by a fresh member fetch whose list updates the UI on the main thread.
 * Incoming messages go to a RoomMessageTask on the main looper together with that same holder, so
 * count updates and message handling work on one counter.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import messaging.RtmChannelMemberWithAttributes
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import app.events.tryLayoutInflater
import app.callbacks3.RoomMessageTask
import kotlin.jvm.internal.Ref

/**
 * memberCountHolder is a mutable Int box shared with every RoomMessageTask created here; active is
 * passed to each task unchanged.
 */
class RtmChannelEventListener(
    private val fragment:GameFragment,
    private val memberCountHolder: Ref.IntRef,
    private val active: Boolean
) :
    RtmChannelListener, ResultCallback<Any> {
    override fun onMemberCountUpdated(i: Int) {
        // Each handler that uses the fragment stops early when tryLayoutInflater yields null.
        fragment.tryLayoutInflater() ?: return
        Log.d("TAG", "kTest: onMemberCountUpdated $i")
        memberCountHolder.element = i
        fragment.baseViewModel.setParticipantCount(memberCountHolder.element)
        fragment.fetchChannelMembers(
            fragment.rtmChannel,
            fragment.rtmClient,
            fragment.userAttributeKeys,
           object: (List<RtmChannelMemberWithAttributes>) -> Unit {
               override fun invoke(memberAttributesList: List<RtmChannelMemberWithAttributes>) {
                   Handler(Looper.getMainLooper()).post {
                       fragment.updateMemberList(memberAttributesList)
                   }
               }

           }
        )
    }

    override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
    }

    override fun onMemberLeft(rtmChannelMember: RtmChannelMember?) {
        Log.d("TAG", "kTest: onMemberLeft ${rtmChannelMember?.userId}")
    }

    override fun onAttributesUpdated(list: List<RtmChannelAttribute>) {

    }

    /**
     * After the channel call succeeds, members are fetched from fragment.rtmChannel and shown
     * through MemberAttributesPoster.
     */
    override fun onSuccess(o: Any?) {
        (o as RtmChannel?).let {
            fragment.tryLayoutInflater() ?: return
            fragment.fetchChannelMembers(fragment.rtmChannel, fragment.rtmClient, fragment.userAttributeKeys, MemberAttributesPoster(fragment))
        }
    }
    override fun onFailure(errorInfo: ErrorInfo) {
    }
    override fun onMessageReceived(rtmMessage: RtmMessage, rtmChannelMember: RtmChannelMember) {
        fragment.tryLayoutInflater() ?: return
        Handler(Looper.getMainLooper()).post(
            RoomMessageTask(
                rtmMessage,
                fragment,
                active,
                memberCountHolder,
                1
            )
        )
    }
}
