/*
 * Shows the lobby as a bottom sheet that the user cannot cancel, with its whole body drawn in
 * Compose. onCreate pulls the room details from the LobbyActionHandler once and copies them into
 * public fields. onCreateView then builds the invite sheet and the Compose tree, which read those
 * fields, so onCreate must fill them first. Close requests from the invite sheet flow back through
 * callbacks.onClose.
 */
package app.ui.lobby

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.ads.AnalyticsSink
import app.theme.tokens.TimepassDefaults
import app.ui.notifications.BottomSheetShowListener
import app.webview.LobbyActionHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject

/** Bottom sheet for managing lobby-related actions. */
class LobbyBottomSheet(
    val callbacks: LobbyActionHandler
) : BaseBottomSheetFragment() {

    val viewModel: BaseViewModel by activityViewModels()
    /**
     * Raw room map from callbacks.getRoomInfo(); it is set in onCreate and only used there to fill
     * the fields below.
     */
    private lateinit var lobbyDetails: HashMap<String, Any?>

    var gameName: String? = null
    var gameId: String? = null
    lateinit var roomCode: String
    var gameThumbnail: String? = null
    var anonymousUserId: String? = null
    lateinit var inviteMultiplayerSheetFragment: InviteFriendsSheet
    var minPlayers = 2
    var maxPlayers = 4
    var isGameHost = false
    val padding = 16.dp
    @Inject
    lateinit var analyticsService: AnalyticsSink
    var countDownTimer: CountDownTimer? = null


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key becomes the text "null" after toString rather than a Kotlin null, so the
        // nullable fields hold a non-null value after this point.
        lobbyDetails = callbacks.getRoomInfo()
        gameThumbnail = lobbyDetails["GameThumbnail"].toString()
        gameName = lobbyDetails["gameName"].toString()
        gameId = lobbyDetails["gameId"].toString()
        anonymousUserId = lobbyDetails["anonymous_user_id"].toString()
        roomCode = lobbyDetails["roomId"].toString()
        // These casts throw if the key is absent or holds another type, so the handler's map must
        // carry all three values.
        isGameHost = lobbyDetails["IS_GAME_HOST"] as Boolean
        minPlayers = lobbyDetails["MIN_PLAYERS_IN_ROOM"] as Int
        maxPlayers = lobbyDetails["MAX_PLAYERS_IN_ROOM"] as Int
        // DEFAULT_VALUE is 0, which DialogFragment reads as STYLE_NORMAL; the look comes from the
        // given theme.
        setStyle(DEFAULT_VALUE, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inviteMultiplayerSheetFragment = InviteFriendsSheet(object : SheetActions {
            // Runs when called, so it reflects the fields at that moment; a null gameId or
            // gameName is sent as an empty string.
            override fun getParams(): HashMap<String, Any> = hashMapOf<String, Any>(
                "gameId" to (gameId ?: ""),
                "roomId" to roomCode,
                "gameName" to (gameName ?: "")
            )

            override fun onSelected() {
                callbacks.onClose()
            }
        })
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    // Passes the fragment itself, so the composable can read its room fields and
                    // callbacks.
                    LobbyBackgroundContent(this@LobbyBottomSheet)()

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Blocks dismissal by back press or by tapping outside the sheet.
            setCancelable(false)
            setOnShowListener(BottomSheetShowListener(1))
        }
    }


    /**
     * Pins the sheet open: every drag or state change sets the behaviour back to STATE_EXPANDED,
     * so while this callback is attached the user cannot collapse or hide the sheet by swiping.
     */
    class LobbySheetCallback(
        private val behavior: BottomSheetBehavior<FrameLayout>
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
