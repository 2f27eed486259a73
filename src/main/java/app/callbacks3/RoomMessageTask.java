package app.callbacks3;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.i1_2;

import com.google.gson.Gson;
import com.inmobi.media.e5_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.w1_2;
import com.syvalix.timepass.R;
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;

import io.agora.rtm.RtmMessage;

import messaging.ChannelMessage;

import text.ExperimentFlow;
import text.StringUtils;

import coroutines.BuildersKt;
import coroutines.DispatcherPool;

import runtime.MemberCountHolder;
import runtime.Intrinsics;

import app.webview.GameFragment;
import app.webview.LeaveRoomCoroutine;
import app.webview.LiveDataObserverWrapper;
import app.webview.RoomStateHandler;

/**
 * One Runnable holding two unrelated jobs picked by kind; the meaning of payload, target, flag and
 * extra depends on kind, so each caller must pass the types that branch casts to.
 */
public final class RoomMessageTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public RoomMessageTask(Object payload, Object target, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the room-message path, so an unexpected kind fails with a
        // ClassCastException there instead of being ignored.
        switch (kind) {
            case 0:
                h2_2.a((e5_2) payload, (String) target, flag, (w1_2) extra);
                break;
            default:
                RtmMessage rtmMessage = (RtmMessage) payload;
                GameFragment fragment = (GameFragment) target;
                MemberCountHolder memberCount = (MemberCountHolder) extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(memberCount, "$memberCount");
                // A null message or a fragment without a game URL drops the message silently; the
                // game URL is also needed to build the start URL below.
                if (rtmMessage != null && fragment.gameUrl != null) {
                    String text = rtmMessage.getText();
                    Intrinsics.checkNotNull(text);
                    Gson gson = new Gson();
                    ChannelMessage channelMessage = null;
                    // Malformed JSON leaves channelMessage null, which falls through as an unknown
                    // type instead of crashing the listener.
                    try {
                        channelMessage = (ChannelMessage) gson.c(ChannelMessage.class, text);
                    } catch (Exception unused) {
                    }
                    Log.d("TAG", "kTest: onMessageReceived " + channelMessage);
                    String type = channelMessage == null ? null : channelMessage.type;
                    if (type != null) {
                        // The hashCode switch is followed by equals because different strings can
                        // share a hash; a case label alone never proves the type.
                        switch (type.hashCode()) {
                            case -503710879:
                                if (type.equals("STATECHANGE")) {
                                    if (Intrinsics.areEqual(channelMessage.message, "game-started")) {
                                        // Example: gameUrl "g", roomCode "R1" and agoraUserId "7"
                                        // give "g?roomId=R1&playerId=7&show_ads=true". This
                                        // assumes gameUrl has no query string of its own.
                                        String url = fragment.gameUrl + "?roomId=" + fragment.roomCode + "&playerId=" + fragment.agoraUserId + "&show_ads=true";
                                        com.google.android.material.bottomsheet.c_2 sheet = fragment.lobbySheet;
                                        // The lobby sheet is a late-initialised property; reaching
                                        // this before it is set throws rather than skipping the
                                        // dismiss.
                                        if (sheet == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                            throw null;
                                        }
                                        sheet.dismiss();
                                        if (fragment.isDorreRa) {
                                            fragment.getBinding().webView.loadUrl(fragment.appendMemeParams(url));
                                        } else {
                                            fragment.getBinding().webView.loadUrl(url);
                                        }
                                        fragment.getBaseViewModel().setPlayers(fragment.players);
                                        // Set only after the page load starts, so the start event
                                        // below runs on a game already marked as started.
                                        fragment.isGameStarted = true;
                                        String gameId = fragment.gameId;
                                        // The start event is sent only when both gameId and
                                        // gameName are known; otherwise the game still starts,
                                        // just without the event.
                                        if (gameId != null) {
                                            String gameName = fragment.gameName;
                                            if (gameName != null) {
                                                GameFragment.sendStartGameRoomEvent(fragment, gameName, gameId, true, memberCount.count);
                                            }
                                        }
                                    } else if (Intrinsics.areEqual(channelMessage.message, "room-deactivated")) {
                                        // flag suppresses the host-left handling; when it is true
                                        // a deactivated room leaves the lobby sheet open.
                                        if (!flag) {
                                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.host_left), 0).show();
                                            com.google.android.material.bottomsheet.c_2 sheet = fragment.lobbySheet;
                                            if (sheet == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                                throw null;
                                            }
                                            sheet.dismiss();
                                            fragment.showDurationPicker();
                                        }
                                    } else if (StringUtils.startsWith(channelMessage.message, "player-kicked:", false) && Intrinsics.areEqual(ExperimentFlow.drop(14, channelMessage.message), fragment.agoraUserId)) {
                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.you_have_been_kicked), 0).show();
                                        com.google.android.material.bottomsheet.c_2 sheet = fragment.lobbySheet;
                                        if (sheet == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                            throw null;
                                        }
                                        sheet.dismiss();
                                        fragment.showDurationPicker();
                                        WebViewViewModel webViewModel = fragment.getWebViewModel();
                                        String roomCode = fragment.roomCode;
                                        String gameId = fragment.gameId;
                                        // gameId must be set by now; a kick arriving before it is
                                        // known throws here, before the leave request is sent.
                                        Intrinsics.checkNotNull(gameId);
                                        LeaveRoomRequest leaveRoomRequest = new LeaveRoomRequest(gameId);
                                        Intrinsics.checkNotNullParameter(roomCode, "roomId");
                                        // The leave call runs on the background dispatcher in the
                                        // view model's scope, so it is not cancelled when this
                                        // fragment's view goes away.
                                        BuildersKt.launch(i1_2.a(webViewModel), DispatcherPool.background, null, new LeaveRoomCoroutine(webViewModel, roomCode, leaveRoomRequest, null), 2);
                                        // The observer is tied to the view lifecycle, so the
                                        // result is delivered only while the view exists. Every
                                        // kick adds one more observer.
                                        fragment.getWebViewModel().leaveRoomResult.e(fragment.getViewLifecycleOwner(), new LiveDataObserverWrapper(new RoomStateHandler(fragment)));
                                    }
                                    break;
                                }
                                break;
                            // QUICKCHAT and REACTION are recognised but cause no action here.
                            case -207156571:
                                if (type.equals("QUICKCHAT")) {
                                    break;
                                } else {
                                    break;
                                }
                            case -84882903:
                                if (type.equals("REACTION")) {
                                    break;
                                } else {
                                    break;
                                }
                        }
                    }
                }
                break;
        }
    }
}
