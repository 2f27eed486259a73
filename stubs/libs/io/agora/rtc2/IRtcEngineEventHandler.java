// Stand-in for Agora RTC's IRtcEngineEventHandler (see RtcEngine here): what the voice service
// tells an engine. Each method does nothing unless a handler overrides it.
package io.agora.rtc2;

/** The callbacks of one engine, on the service's RTC thread. */
public abstract class IRtcEngineEventHandler {
    /** This engine is in [channel], as the user [uid]. */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /** Another user is in this engine's channel: joined after it, or there when it joined. */
    public void onUserJoined(int uid, int elapsed) {
    }

    /** Another user left this engine's channel. */
    public void onUserOffline(int uid, int reason) {
    }

    /** Another user in this engine's channel muted ([muted] true) or unmuted their microphone. */
    public void onUserMuteAudio(int uid, boolean muted) {
    }
}
