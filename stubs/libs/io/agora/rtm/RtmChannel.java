// Stand-in for Agora RTM's RtmChannel (the Agora RTM SDK is not served): a channel of the
// in-process messaging service of RtmClient. Joining it tells every member the new count and the
// others who joined; a message sent goes to every other member (one from the app's server, to all).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A channel as one client sees it. */
public class RtmChannel {
    private static final int ERR_NOT_IN_CHANNEL = 102;

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        RtmClient.THREAD.execute(() -> {
            if (client.userId == null) {
                if (callback != null) callback.onFailure(new ErrorInfo(ERR_NOT_IN_CHANNEL, "not logged in"));
                return;
            }
            List<RtmChannel> members = client.service.channels.computeIfAbsent(channelId, id -> new CopyOnWriteArrayList<>());
            if (!joined) members.add(this);
            joined = true;
            if (callback != null) callback.onSuccess(null);
            for (RtmChannel other : members) {
                if (other != this) other.listener.onMemberJoined(member());
                other.listener.onMemberCountUpdated(members.size());
            }
        });
    }

    /** Leaves on the RTM thread (the caller's, RtmClient.logout), telling the members who stay. */
    void leaveNow() {
        client.forget(this);
        List<RtmChannel> members = client.service.channels.get(channelId);
        if (!joined || members == null) return;
        joined = false;
        members.remove(this);
        for (RtmChannel other : members) {
            other.listener.onMemberLeft(member());
            other.listener.onMemberCountUpdated(members.size());
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        String text = message.getText();
        RtmClient.THREAD.execute(() -> {
            List<RtmChannel> members = client.service.channels.get(channelId);
            if (!joined || members == null) {
                if (callback != null) callback.onFailure(new ErrorInfo(ERR_NOT_IN_CHANNEL, "not in channel " + channelId));
                return;
            }
            for (RtmChannel other : members) {
                if (other != this) other.receive(text, client.userId);
            }
            if (callback != null) callback.onSuccess(null);
        });
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        RtmClient.THREAD.execute(() -> {
            List<RtmChannel> members = client.service.channels.get(channelId);
            if (!joined || members == null) {
                callback.onFailure(new ErrorInfo(ERR_NOT_IN_CHANNEL, "not in channel " + channelId));
                return;
            }
            List<RtmChannelMember> list = new ArrayList<>();
            for (RtmChannel other : members) list.add(other.member());
            callback.onSuccess(list);
        });
    }

    /** Tells this member [text], sent by [fromUserId] (another member, or the app's server). */
    void receive(String text, String fromUserId) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        listener.onMessageReceived(message, member(fromUserId));
    }

    private RtmChannelMember member() {
        return member(client.userId);
    }

    private RtmChannelMember member(String userId) {
        return new RtmChannelMember() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getChannelId() {
                return channelId;
            }
        };
    }
}
