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
import app.theme.tokens.AppTheme
import app.ui.notifications.BottomSheetShowListener
import app.webview.LobbyActionHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syvalix.timepass.R
import com.syvalix.timepass.app.utils.BaseViewModel

/** Bottom sheet for managing lobby-related actions. */
class LobbyBottomSheet(
    private val callbacks: LobbyActionHandler
) : BaseBottomSheetFragment() {

    /**
     * Scoped to the activity, so this ViewModel is shared with the host activity and other
     * fragments in it.
     */
    private val viewModel: BaseViewModel by activityViewModels()
    private lateinit var lobbyDetails: HashMap<String, Any?>

    private var gameName: String? = null
    private var gameId: String? = null
    private lateinit var roomCode: String
    private var gameThumbnail: String? = null
    private var anonymousUserId: String? = null
    private lateinit var lobbyController: InviteFriendsSheet
    private var minPlayers = 2
    private var maxPlayers = 4
    private var isGameHost = false
    private val padding = 16F
    private var analyticsService: AnalyticsSink? = null
    private var countDownTimer: CountDownTimer? = null


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The participant map must hold every key read below. The Boolean and Int casts throw if a
        // key is missing or has another type.
        lobbyDetails = callbacks.getParticipants()
        // toString() on a missing key gives the text "null", not a null value.
        gameThumbnail = lobbyDetails["GameThumbnail"].toString()
        gameName = lobbyDetails["gameName"].toString()
        gameId = lobbyDetails["gameId"].toString()
        anonymousUserId = lobbyDetails["anonymous_user_id"].toString()
        roomCode = lobbyDetails["roomId"].toString()
        isGameHost = lobbyDetails["IS_GAME_HOST"] as Boolean
        minPlayers = lobbyDetails["MIN_PLAYERS_IN_ROOM"] as Int
        maxPlayers = lobbyDetails["MAX_PLAYERS_IN_ROOM"] as Int
        // DEFAULT_VALUE (0) is passed as the dialog style and paired with the app's bottom-sheet
        // theme.
        setStyle(DEFAULT_VALUE, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created here because getParams reads roomCode, which onCreate must set first. Null name
        // or id fall back to "".
        lobbyController = InviteFriendsSheet(object : SheetActions {
            override fun getParams(): HashMap<String, Any> = hashMapOf<String, Any>(
                "gameId" to (gameId ?: ""),
                "roomId" to roomCode,
                "gameName" to (gameName ?: "")
            )

            // Choosing the sheet action stops the active call through the host callbacks.
            override fun onSelected() {
                callbacks.stopCall()
            }
        })
        // The sheet UI is pure Compose inside the app theme and receives this fragment for state
        // and actions.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    LobbyBackgroundContent(this@LobbyBottomSheet)

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Not cancelable, so back presses and outside taps don't dismiss the sheet; it closes
            // only through its actions.
            setCancelable(false)
            setOnShowListener(BottomSheetShowListener())
        }
    }


    /**
     * Both overrides make the same call with STATE_EXPANDED, whatever the new state is.
     */
    class LobbySheetCallback(
        private val behavior: BottomSheetBehavior<FrameLayout>
    ) : BottomSheetBehavior.c_2() {
        override fun b(bottomSheet: View) {
            behavior.D(BottomSheetBehavior.STATE_EXPANDED)
        }

        override fun c(newState: Int, bottomSheet: View) {
            behavior.D(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
