// Stand-in for Agora RTM's RtmClientListener (the Agora RTM SDK is not served): what the RTM
// service tells a client about its connection and peers.
package io.agora.rtm;

import java.util.Map;

/** Events of the client itself. */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
