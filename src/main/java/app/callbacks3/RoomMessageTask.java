/*
 * Handles one Agora RTM message for a GameFragment. The JSON text is parsed into an
 * AgoraChannelMessage and dispatched on its type. Only STATECHANGE does anything. On game-started
 * it closes the lobby sheet, loads the game URL in the fragment's WebView, records participants,
 * marks the game started and sends a start event. On room-deactivated it closes the sheet, shows
 * the duration picker and leaves the channel. On a kick aimed at this user it also asks the view
 * model to leave the room and observes the result.
 */
package app.callbacks3;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvalix.timepass.R;
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest;
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel;

import io.agora.rtm.RtmMessage;

import messaging.AgoraChannelMessage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.webview.GameFragment;
import app.ui.lobby.ObserverAdapter;
import app.webview.RoomStateHandler;

public final class RoomMessageTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    /**
     * The fields are untyped. For any kind but 0, payload must be an RtmMessage or null, target a
     * GameFragment and extra a Ref.IntRef, or the casts in run throw ClassCastException.
     */
    public RoomMessageTask(Object payload, Object target, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kind 0 does nothing. Every other kind handles the message.
        switch (kind) {
            case 0:
                break;
            default:
                RtmMessage rtmMessage = (RtmMessage) payload;
                GameFragment fragment = (GameFragment) target;
                // Ref.IntRef is a mutable holder, so memberCount.element is read when the start
                // event is sent, not when the task was built.
                Ref.IntRef memberCount = (Ref.IntRef) extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(memberCount, "$memberCount");
                // A null message, or a fragment without a game URL, ends the task with no effect.
                if (rtmMessage != null && fragment.getGameUrl() != null) {
                    String text = rtmMessage.getText();
                    Intrinsics.checkNotNull(text);
                    Gson gson = new Gson();
                    AgoraChannelMessage channelMessage = null;
                    // Malformed JSON is swallowed and leaves channelMessage null. The type is then
                    // null, so only the log line below runs.
                    try {
                        channelMessage = gson.fromJson(text, AgoraChannelMessage.class);
                    } catch (Exception unused) {
                    }
                    // Runs for every message that reaches here, and prints null when parsing
                    // failed.
                    Log.d("TAG", "kTest: onMessageReceived " + channelMessage);
                    String type = channelMessage == null ? null : channelMessage.getType();
                    if (type != null) {
                        // Switches on the hash first, then confirms with equals. A different
                        // string that shares a hash falls out with no action.
                        switch (type.hashCode()) {
                            case -503710879:
                                if (type.equals("STATECHANGE")) {
                                    if (Intrinsics.areEqual(channelMessage.getMessage(), "game-started")) {
                                        // For example, game URL G, roomCode R1 and user u7 give
                                        // G?roomId=R1&playerId=u7&show_ads=true.
                                        String url = fragment.getGameUrl() + "?roomId=" + fragment.roomCode + "&playerId=" + fragment.getAgoraUserId() + "&show_ads=true";
                                        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = fragment.multiplayerLobbySheetFragment;
                                        // An unset lobby sheet throws
                                        // UninitializedPropertyAccessException. The throw null
                                        // after it is never reached.
                                        if (sheet == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                            throw null;
                                        }
                                        sheet.dismiss();
                                        // When isDorreRa is true, the URL first goes through
                                        // appendMemeParams.
                                        if (fragment.isDorreRa()) {
                                            fragment.getBinding().webView.loadUrl(fragment.appendMemeParams(url));
                                        } else {
                                            fragment.getBinding().webView.loadUrl(url);
                                        }
                                        fragment.getBaseViewModel().setRoomParticipants(fragment.players);
                                        fragment.isGameStarted = true;
                                        String gameId = fragment.gameId;
                                        // The start event needs both gameId and gameName to be
                                        // non-null. Otherwise it is skipped, but the game is still
                                        // marked started.
                                        if (gameId != null) {
                                            String gameName = fragment.gameName;
                                            if (gameName != null) {
                                                GameFragment.sendStartGameRoomEvent(fragment, gameName, gameId, true, memberCount.element);
                                            }
                                        }
                                    } else if (Intrinsics.areEqual(channelMessage.getMessage(), "room-deactivated")) {
                                        // When flag is true, the whole deactivation handling is
                                        // skipped.
                                        if (!flag) {
                                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.host_left), 0).show();
                                            com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = fragment.multiplayerLobbySheetFragment;
                                            if (sheet == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                                throw null;
                                            }
                                            sheet.dismiss();
                                            fragment.showDurationPicker();
                                            // The room is gone: out of its channel (the voice one
                                            // too), as after a kick (RoomStateHandler).
                                            fragment.leaveChannel();
                                        }
                                    } else if (StringsKt.startsWith(channelMessage.getMessage(), "player-kicked:", false) && Intrinsics.areEqual(StringsKt.drop(channelMessage.getMessage(), 14), fragment.getAgoraUserId())) {
                                        // Reached only when the message starts with player-kicked:
                                        // and what follows its 14 characters equals this user's
                                        // id. For example, player-kicked:u7 acts only for user u7.
                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.you_have_been_kicked), 0).show();
                                        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = fragment.multiplayerLobbySheetFragment;
                                        if (sheet == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("multiplayerLobbySheetFragment");
                                            throw null;
                                        }
                                        sheet.dismiss();
                                        fragment.showDurationPicker();
                                        WebViewViewModel webViewModel = fragment.getWebViewModel();
                                        String roomCode = fragment.roomCode;
                                        String gameId = fragment.gameId;
                                        // A null gameId throws here, after the sheet was dismissed
                                        // and the picker shown.
                                        Intrinsics.checkNotNull(gameId);
                                        LeaveRoomRequest leaveRoomRequest = new LeaveRoomRequest(gameId);
                                        // Throws if roomCode is null, before leaveRoom is called.
                                        Intrinsics.checkNotNullParameter(roomCode, "roomId");
                                        webViewModel.leaveRoom(roomCode, leaveRoomRequest);
                                        // Registered after the leave request. It routes the result
                                        // to RoomStateHandler through ObserverAdapter, tied to the
                                        // fragment's view lifecycle owner.
                                        fragment.getWebViewModel().getLeaveRoomResult().observe(fragment.getViewLifecycleOwner(), new ObserverAdapter<>(new RoomStateHandler(fragment)));
                                    }
                                    break;
                                }
                                break;
                            case -207156571:
                                // QUICKCHAT and REACTION break with no action whether or not
                                // equals matches. Unknown types do the same.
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
