/*
 * Agora RTM client listener whose five callbacks all do nothing, so connection, token, presence
 * and message events are ignored.
 */
package app.webview

import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

class NoOpRtmClientListener : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onTokenPrivilegeWillExpire() {}
        override fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>) {}
        override fun onMessageReceived(message: RtmMessage, peerId: String) {}
        override fun onTokenExpired() {}
    }
