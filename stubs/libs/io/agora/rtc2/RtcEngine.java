// Stand-in for Agora RTC's RtcEngine (the voice service's SDK: its artifact needs Android's
// native libraries, which cannot load under Robolectric, and its service is a server that is not
// rebuilt): a voice service held in this process, one per application (an app that starts again
// finds a new one), as the RTM stand-in's messaging is. Engines that join a channel with their
// user accounts (the app's, and a test's second phone's) are told of each other joining, leaving
// and muting their microphones, on one RTC thread as the SDK calls back on its own. No sound is
// recorded or played: there is no audio device here.
package io.agora.rtc2;

import android.content.Context;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One user's voice engine: in at most one channel at a time. */
public class RtcEngine {
    /** The thread all callbacks run on, in the order the calls were made. */
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "agora-rtc");
        thread.setDaemon(true);
        return thread;
    });

    /** The service of each application: the engines in each channel, and the uid of each user account. */
    private static final class Service {
        final Map<String, List<RtcEngine>> channels = new ConcurrentHashMap<>();
        final Map<String, Integer> uids = new HashMap<>();
    }

    private static final Map<Context, Service> SERVICES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int USER_OFFLINE_QUIT = 0;

    /** The engine that create made last: the one the SDK holds, until destroy. */
    private static volatile RtcEngine created;

    private final Service service;
    private final IRtcEngineEventHandler handler;
    private volatile String channel;
    private volatile boolean muted;
    private int uid;

    private RtcEngine(Service service, IRtcEngineEventHandler handler) {
        this.service = service;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // appId is ignored: all engines of an application share one service, where Agora keeps
        // apps with different ids apart.
        Service service = SERVICES.computeIfAbsent(context.getApplicationContext(), application -> new Service());
        return created = new RtcEngine(service, handler);
    }

    /** Frees the engine that create made last: it leaves its channel. */
    public static void destroy() {
        RtcEngine engine = created;
        created = null;
        if (engine != null) engine.leaveChannel();
    }

    /**
     * Joins [channelName] as [userAccount] (a user account keeps its uid in the service). The
     * service takes any token it issued and refuses a missing one; an engine in a channel must
     * leave it first.
     */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        // Any non-empty token is taken, where Agora refuses a token not issued for this app,
        // channel and account.
        if (token == null || token.isEmpty() || channelName == null || userAccount == null) return ERR_INVALID_ARGUMENT;
        synchronized (this) {
            if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
            channel = channelName;
        }
        THREAD.execute(() -> {
            // Uids count up from 1 as accounts first join this service; Agora assigns its own.
            uid = service.uids.computeIfAbsent(userAccount, account -> service.uids.size() + 1);
            List<RtcEngine> members = service.channels.computeIfAbsent(channelName, name -> new CopyOnWriteArrayList<>());
            members.add(this);
            // elapsed is 0 here, not the milliseconds the join took as the SDK reports.
            handler.onJoinChannelSuccess(channelName, uid, 0);
            for (RtcEngine other : members) {
                if (other == this) continue;
                handler.onUserJoined(other.uid, 0);
                if (other.muted) handler.onUserMuteAudio(other.uid, true);
                other.handler.onUserJoined(uid, 0);
                if (muted) other.handler.onUserMuteAudio(uid, true);
            }
        });
        return 0;
    }

    /**
     * Stops ([muted] true) or starts sending this user's microphone; when that changes, the
     * channel's others are told.
     */
    public int muteLocalAudioStream(boolean muted) {
        if (this.muted == muted) return 0;
        this.muted = muted;
        String current = channel;
        THREAD.execute(() -> {
            List<RtcEngine> members = current == null ? null : service.channels.get(current);
            if (members == null || !members.contains(this)) return;
            for (RtcEngine other : members) {
                if (other != this) other.handler.onUserMuteAudio(uid, muted);
            }
        });
        return 0;
    }

    /** Leaves the channel this engine is in, if any; the others in it are told. */
    public int leaveChannel() {
        String left;
        synchronized (this) {
            left = channel;
            channel = null;
        }
        if (left == null) return 0;
        THREAD.execute(() -> {
            List<RtcEngine> members = service.channels.get(left);
            if (members == null || !members.remove(this)) return;
            // Only the others hear of the leave; Agora also calls the leaver's own onLeaveChannel.
            for (RtcEngine other : members) other.handler.onUserOffline(uid, USER_OFFLINE_QUIT);
        });
        return 0;
    }
}
