// Stand-in for Agora RTM's RtmClient (the Agora RTM SDK is not served, and its service is a
// server that is not rebuilt): a client of a real-time messaging service held in this process,
// one service per application (an app that starts again finds a new one). Clients that log in to
// it with their user ids (the app, and a test's second phone) share its channels: what one member
// sends or joins, the others are told, on one RTM thread as the SDK calls back on its own. Each
// user's attributes are kept for the others to read, and an app's server may message a channel.
package io.agora.rtm;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One logged-in user of the messaging service. */
public class RtmClient {
    /** The thread all callbacks run on, in the order the calls were made. */
    static final ExecutorService THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "agora-rtm");
        thread.setDaemon(true);
        return thread;
    });

    /** The service of each application: the members of each channel, and each user's attributes. */
    static final class Service {
        final Map<String, List<RtmChannel>> channels = new ConcurrentHashMap<>();
        final Map<String, Map<String, String>> attributes = new ConcurrentHashMap<>();
    }

    private static final Map<Context, Service> SERVICES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 8;
    private static final int LOGIN_ERR_INVALID_TOKEN = 8;
    private static final int ERR_NOT_LOGGED_IN = 102;

    final Service service;
    private final RtmClientListener listener;
    private final List<RtmChannel> channels = new ArrayList<>();
    String userId;

    private RtmClient(Service service, RtmClientListener listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * appId is ignored: clients meet through the service of their application context, whereas the
     * SDK lets only clients of the same App ID share channels.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        Service service = SERVICES.computeIfAbsent(context.getApplicationContext(), application -> new Service());
        return new RtmClient(service, listener);
    }

    /** Logs in as [userId]; the service takes any token it issued, and refuses a missing one. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            if (token == null || token.isEmpty()) {
                if (callback != null) callback.onFailure(new ErrorInfo(LOGIN_ERR_INVALID_TOKEN, "invalid token"));
                return;
            }
            // An earlier client logged in as the same user stays connected, and its attributes are
            // reset here; the SDK instead disconnects the earlier login, giving remote login as
            // the reason.
            this.userId = userId;
            service.attributes.put(userId, new LinkedHashMap<>());
            listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            if (callback != null) callback.onSuccess(null);
        });
    }

    /** Leaves every channel this client joined and drops the user's attributes. */
    public void logout(ResultCallback<Void> callback) {
        THREAD.execute(() -> {
            for (RtmChannel channel : new ArrayList<>(channels)) channel.leaveNow();
            if (userId != null) service.attributes.remove(userId);
            userId = null;
            listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT);
            if (callback != null) callback.onSuccess(null);
        });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        channels.add(channel);
        return channel;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * Sets the user's attributes (a key already set takes the new value). They are in place when
     * the call returns, so members told of a join read them; the callback follows on the RTM thread.
     */
    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        Map<String, String> own = userId == null ? null : service.attributes.get(userId);
        if (own != null) {
            for (RtmAttribute attribute : attributes) own.put(attribute.getKey(), attribute.getValue());
        }
        THREAD.execute(() -> {
            if (callback == null) return;
            if (own == null) callback.onFailure(new ErrorInfo(ERR_NOT_LOGGED_IN, "not logged in"));
            else callback.onSuccess(null);
        });
    }

    /** The attributes of the logged-in user [peerId]; a user who is not logged in has none. */
    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        THREAD.execute(() -> {
            Map<String, String> attributes = service.attributes.get(peerId);
            if (attributes == null) {
                callback.onFailure(new ErrorInfo(ERR_NOT_LOGGED_IN, "user " + peerId + " is not logged in"));
                return;
            }
            List<RtmAttribute> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                list.add(new RtmAttribute(entry.getKey(), entry.getValue()));
            }
            callback.onSuccess(list);
        });
    }

    /**
     * The service's server side (Agora's RTM REST API, through which an app's own server messages
     * a channel): every member of the channel [channelId], in each running app's service, is told
     * [text], sent by the server.
     */
    public static void sendChannelMessage(String channelId, String text) {
        List<Service> services;
        synchronized (SERVICES) {
            services = new ArrayList<>(SERVICES.values());
        }
        THREAD.execute(() -> {
            for (Service service : services) {
                for (RtmChannel member : service.channels.getOrDefault(channelId, Collections.emptyList())) {
                    member.receive(text, "server");
                }
            }
        });
    }

    void forget(RtmChannel channel) {
        channels.remove(channel);
    }
}
