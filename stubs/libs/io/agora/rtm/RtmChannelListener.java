// Stand-in for Agora RTM's RtmChannelListener (the Agora RTM SDK is not served): what a joined
// channel tells its member, on the RTM thread.
package io.agora.rtm;

import java.util.List;

/** Events of a channel this client has joined. */
public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
