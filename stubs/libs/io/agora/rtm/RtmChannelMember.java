// Stand-in for Agora RTM's RtmChannelMember (the Agora RTM SDK is not served): a member of a
// real-time messaging channel, as the app's multiplayer rooms list their participants.
package io.agora.rtm;

/** A user in a channel, named by the user's id and the channel's. */
public abstract class RtmChannelMember {
    public abstract String getUserId();

    public abstract String getChannelId();
}
