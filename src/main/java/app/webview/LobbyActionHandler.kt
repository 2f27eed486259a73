/*
 * Answers lobby events for the game fragment. It reports room details taken from the fragment and
 * shows a leave-room sheet whose exit button leaves the room. It opens a player sheet only for the
 * host. It starts the game by sending a start request and then launching the game in the fragment.
 * The sheet state sits in a Ref, so the start path reads whatever holder the Ref contains at that
 * moment.
 */
package app.webview

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.multiplayer.request.StartGameRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import com.syvalix.timepass.databinding.LeaveRoomBottomSheetBinding
import kotlin.jvm.internal.Ref
import app.ui.lobby.FriendsBottomSheet
import app.ui.lobby.VoiceChatController
import messaging.RtmChannelMemberWithAttributes
import app.events.tryLayoutInflater
import app.ui.lobby.ObserverAdapter
import app.ui.lobby.SheetStateHolder

class LobbyActionHandler(
    private val fragment: GameFragment,
    private val dialogState: Ref.ObjectRef<SheetStateHolder>,
    private val isHost: Boolean
) : VoiceChatController {

    override fun onInfoClick() {
        fragment.safeClick {
            fragment.showInfo("Game Lobby")
        }
    }

    /**
     * Missing name, id and thumbnail become empty strings; the room code, host flag, user id and
     * player limits are passed unchanged.
     */
    override fun getRoomInfo(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "gameName" to fragment.gameName.orEmpty(),
            "gameId" to fragment.gameId.orEmpty(),
            "GameThumbnail" to fragment.thumbnailUrl.orEmpty(),
            "roomId" to fragment.roomCode,
            "IS_GAME_HOST" to fragment.isGameHost,
            "anonymous_user_id" to fragment.agoraUserId,
            "MIN_PLAYERS_IN_ROOM" to fragment.minPlayers,
            "MAX_PLAYERS_IN_ROOM" to fragment.maxPlayers
        )
    }

    override fun onLeaveRoomClick() {
        // Returns without showing anything when no layout inflater can be obtained.
        val layoutInflater = fragment.tryLayoutInflater() ?: return

        val binding = LeaveRoomBottomSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BaseBottomSheetDialog)
        dialog.setContentView(binding.root)
        dialog.show()
        binding.exitBtn.setOnClickListener {
            dialog.dismiss()
            fragment.exitRoom()
        }
        // Observes leave-room results for the view's lifetime through RoomStateHandler; a new
        // observer is registered each time the sheet opens.
        fragment.getWebViewModel().leaveRoomResult.observe(fragment.getViewLifecycleOwner(), ObserverAdapter(RoomStateHandler(fragment)))
        binding.stayBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onPlayerClick(player: RtmChannelMemberWithAttributes) {
        // Only the host gets the sheet; for other players a click does nothing.
        if (isHost) {
            FriendsBottomSheet(PlayerKickHandler(player, fragment))
                .show(fragment.childFragmentManager, FriendsBottomSheet::class.java.name)
        }
    }

    override fun onStartGame(anonymousUserId: String, roomId: String, isForceStart: Boolean) {
        val model: WebViewViewModel = fragment.getWebViewModel()
        val request = StartGameRequest(roomId)
        model.startGame(anonymousUserId, request)

        // The start request is sent even when gameName is null, but the game is launched only when
        // a name is present.
        fragment.gameName?.let {
            fragment.launchGame(it, roomId, isForceStart, dialogState.element)
        }
    }

    override fun onClose() {
        // no-op
    }

    // The name that ClearSessionLambda calls.
    /** Leaves the room through the dispatcher, as the room's session store does (GameRoomBridge). */
    fun clearSession() = GameRoomBridge(fragment).clearSession()

}
