/*
 * Plays a second user against the same backend the app uses. init logs in by SMS, reads the OTP
 * straight from the backend, verifies it for an access token and fetches the profile's social_id.
 * Everything else goes through call, a plain HTTP request with the bearer token and JSON both
 * ways. joinChannel and joinVoice fetch Agora tokens from the backend and join the room's
 * messaging and voice channels, chaining callbacks and blocking on a latch for up to five seconds.
 * Channel messages and voice events collect in thread-safe lists that tests read and await on, and
 * send and leaveChannel need joinChannel first, because channel and client are only set there.
 */
package app.ui.lobby

import backend.TimepassBackend
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment

/**
 * For the room jobs: another player on another phone. They sign in to the stand-in backend with
 * their own number, call its room API and join the room's messaging channel with their own
 * client, as the app on that phone would; [messages] holds what the channel told them.
 */
class OtherPhone(private val backend: TimepassBackend, mobile: String, val name: String) {
    val token: String
    val socialId: String
    /**
     * Appended from the channel's callback while the test thread reads it, hence a copy-on-write
     * list.
     */
    val messages = CopyOnWriteArrayList<String>()
    private lateinit var channel: RtmChannel
    private lateinit var client: RtmClient

    init {
        // Auth is passed as null explicitly, since token is still unassigned while init runs.
        call("POST", "user/login", mapOf("country_code" to "+91", "mobile" to mobile, "type" to "SMS"), null)
        // The backend keeps the code it issued; !! fails the construction if none was issued for
        // this number.
        val otp = backend.otpFor("+91", mobile)!!
        val tokens = call("POST", "user/verify", mapOf("country_code" to "+91", "mobile" to mobile, "otp" to otp, "type" to "SMS",
            "device_id" to "phone-2"), null)
        token = tokens["access"] as String
        @Suppress("UNCHECKED_CAST")
        socialId = (call("GET", "user/profile", null, token)["data"] as Map<String, Any?>)["social_id"] as String
    }

    /** One call of the backend's API as this player; the answer's JSON. */
    @Suppress("UNCHECKED_CAST")
    fun call(method: String, path: String, body: Map<String, Any?>?, auth: String? = token): Map<String, Any?> {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // With no auth, the request goes out without an Authorization header.
        auth?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // Only a non-null body opens the output stream, so GET calls stay bodiless.
            connection.outputStream.use { it.write(backend.json.toJson(body).toByteArray()) }
        }
        // HttpURLConnection throws on inputStream for 4xx and 5xx answers, so those are read from
        // errorStream; a 404, say, still comes back as a parsed map.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        // The answer must be a JSON object, or the cast fails.
        return backend.json.fromJson(stream.readBytes().decodeToString()) as Map<String, Any?>
    }

    /** Makes a room of [gameId] as its host; its code. */
    @Suppress("UNCHECKED_CAST")
    fun createRoom(gameId: String, duration: String): String {
        val answer = call("POST", "multiplayer/room/create", mapOf("avatar" to "", "duration" to duration, "game_id" to gameId,
            "mode" to "private", "name" to name))
        return (answer["data"] as Map<String, Any?>)["room_id"] as String
    }

    fun joinRoom(gameId: String, code: String) =
        call("POST", "multiplayer/room/$code/join", mapOf("avatar" to "", "game_id" to gameId, "name" to name))

    /** Joins the room's channel with this player's name, as the app's RtmChannelCreateCallback does. */
    @Suppress("UNCHECKED_CAST")
    fun joinChannel(gameId: String, code: String) {
        // The room code is sent as an Int, so a code that is not all digits throws here.
        val rtm = call("POST", "communication/agora/token", mapOf("game_uuid" to gameId, "room" to code.toInt(), "type" to "RTM"))
        client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "timepass-rooms", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) {}
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(peersStatus: Map<String, Int>) {}
        })
        val joined = java.util.concurrent.CountDownLatch(1)
        // Login, channel creation, join and the attribute update run as a chain of callbacks. Only
        // the last counts the latch down, and any failure throws inside done, so the check below
        // fails after five seconds.
        client.login(rtm["token"] as String, socialId, done {
            channel = client.createChannel(rtm["channel"] as String, object : RtmChannelListener {
                override fun onMemberCountUpdated(memberCount: Int) {}
                override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>) {}
                override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
                    messages += message.text
                }
                override fun onMemberJoined(member: RtmChannelMember) {}
                override fun onMemberLeft(member: RtmChannelMember) {}
            })
            channel.join(done {
                client.addOrUpdateLocalUserAttributes(listOf(RtmAttribute("name", name), RtmAttribute("uid", socialId),
                    RtmAttribute("avatar", ""), RtmAttribute("isMicMuted", "1")), done { joined.countDown() })
            })
        })
        check(joined.await(5, java.util.concurrent.TimeUnit.SECONDS)) { "$name did not join the room's channel" }
    }

    /** Tells the room's channel [text] as the app's messages are sent (an AgoraChannelMessage's JSON). */
    fun send(text: String) {
        val message = client.createMessage()
        // Receivers get a JSON object with type STATECHANGE and the text under message, not the
        // bare text.
        message.text = backend.json.toJson(mapOf("type" to "STATECHANGE", "message" to text))
        channel.sendMessage(message, done {})
    }

    /** What the room's voice channel told this player of the others, in order ("joined", "muted", ...). */
    val voiceEvents = CopyOnWriteArrayList<String>()

    /** Joins the room's voice channel with this player's voice token, as the app's joinVoiceChannel does. */
    fun joinVoice(gameId: String, code: String) {
        val rtc = call("POST", "communication/agora/token", mapOf("game_uuid" to gameId, "room" to code.toInt(), "type" to "RTC"))
        val joined = java.util.concurrent.CountDownLatch(1)
        val engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "timepass-rooms", object : IRtcEngineEventHandler() {
            // Only this player's own join counts the latch down; the others' events go to
            // voiceEvents.
            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) = joined.countDown()
            override fun onUserJoined(uid: Int, elapsed: Int) { voiceEvents += "joined" }
            override fun onUserMuteAudio(uid: Int, muted: Boolean) { voiceEvents += if (muted) "muted" else "unmuted" }
            override fun onUserOffline(uid: Int, reason: Int) { voiceEvents += "left" }
        })
        // The voice user account is the social id, as on the messaging channel.
        engine.joinChannelWithUserAccount(rtc["token"] as String, rtc["channel"] as String, socialId)
        check(joined.await(5, java.util.concurrent.TimeUnit.SECONDS)) { "$name did not join the room's voice channel" }
    }

    fun leaveChannel() {
        val left = java.util.concurrent.CountDownLatch(1)
        // Logging the client out is how this player leaves the channel.
        client.logout(done { left.countDown() })
        check(left.await(5, java.util.concurrent.TimeUnit.SECONDS)) { "$name did not leave the room's channel" }
    }

    /**
     * onSuccess ignores the result and runs next; onFailure throws an AssertionError carrying the
     * error info.
     */
    private fun <T> done(next: () -> Unit) = object : ResultCallback<T> {
        override fun onSuccess(responseInfo: T) = next()
        override fun onFailure(errorInfo: ErrorInfo) = throw AssertionError(errorInfo.toString())
    }
}
