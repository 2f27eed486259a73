/*
 * Hosts a bottom sheet that lists friends to invite into a room, drawn in Compose by
 * InviteSheetSection. onCreate reads the game and room from the host's params and builds two paged
 * profile flows, the room friend list and a search list, both fed by one FriendsSearchViewModel.
 * Invites go through the companion's sendInvite, which posts a loading state, starts the request
 * and observes roomInviteState so that InviteResultHandler can report the outcome. Of the
 * LobbyManager members, only reset has an effect here; the rest do nothing or return an empty map.
 */
package app.ui.lobby

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import app.friends.search.CreateSearchSourceFactory
import app.friends.search.RoomFriendsListFactory
import app.injection.BottomSheetShowListener
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.ui.compose.UiState
import app.theme.tokens.TimepassDefaults
import kotlinx.coroutines.flow.Flow
import messaging.RtmChannelMemberWithAttributes
import java.util.HashMap
import javax.inject.Inject

class InviteFriendsSheet(val sheetHost: SheetActions) : BaseBottomSheetFragment(), LobbyManager {
    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    internal lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var navigationHost: NavigationProviderImpl

    /**
     * Set in onCreate from the host params, so reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var roomCode: String
    lateinit var gameId: String
    lateinit var gameName: String
    /**
     * Room friend pages are cached in the fragment's lifecycle scope, so recomposition reuses
     * pages that are already loaded.
     */
    var stateFlow: Flow<PagingData<UserProfile>>? = null
    /**
     * Search pages are cached in the view model's scope instead, so that cache lives as long as
     * the view model rather than the fragment.
     */
    var userFlow: Flow<PagingData<UserProfile>>? = null
    /**
     * Holds whether the user was logged in when the sheet was created; it is not updated
     * afterwards.
     */
    var shouldShowHint = false
    private val baseViewModel: BaseViewModel by activityViewModels()
    private val friendsSearchViewModel: FriendsSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldShowHint = sharedPrefsService.isLoggedIn()
        val argsHash = sheetHost.getParams()

        // A missing key becomes the string "null" through Kotlin's nullable toString, not an
        // exception.
        gameId = argsHash["gameId"].toString()
        roomCode = argsHash["roomId"].toString()
        gameName = argsHash["gameName"].toString()
        // Page size is 10 and the initial key is null, so each source factory decides its own
        // first page.
        stateFlow = Pager(
            PagingConfig(10),
            null,
            RoomFriendsListFactory(gameId, friendsSearchViewModel, roomCode)
        ).flow.cachedIn(lifecycleScope)
        userFlow = Pager(
            PagingConfig(10),
            null,
            CreateSearchSourceFactory(friendsSearchViewModel)
        ).flow.cachedIn(friendsSearchViewModel.viewModelScope)

        // Runs in onCreate, before the dialog is built, which is when a DialogFragment style takes
        // effect.
        setStyle(
            STYLE_NORMAL,
            R.style.BaseBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The whole sheet UI is one ComposeView, and the fragment passes itself in so the
        // composables can reach its flows, view model and actions.
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    InviteSheetSection(sheet = this@InviteFriendsSheet)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so a contacts permission granted while the sheet was
        // paused is picked up on return.
        val isContactsPermissionGranted = (ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED)
        friendsSearchViewModel.loadContacts(requireContext(), isContactsPermissionGranted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back presses and outside taps cancel the sheet, and attaches the show listener
        // before the dialog is shown in onStart.
        dialog?.setCancelable(true)
        dialog?.setOnShowListener(BottomSheetShowListener(1))
    }

    override fun release() {

    }

    override fun bindListener(player: RtmChannelMemberWithAttributes) {

    }

    override fun onStopCall() {

    }

    /**
     * Dismisses the dialog without the cancel callback that CancelAndDismissAction triggers.
     */
    override fun reset() {
        dialog?.dismiss()
    }

    override fun joinRoom(roomCode: String?, gameImageUrl: String?, isEmoji: Boolean) {}

    override fun getParticipants(): HashMap<String, Any> {
        return hashMapOf()
    }

    fun getAnalyticsService(): AnalyticsSink = analyticsService

    /**
     * Each call replaces the earlier observers on roomInviteState for the view lifecycle, so only
     * the latest handler stays subscribed.
     */
    companion object InviteSend {
        // Marks the invite as loading, sends it and reports the result once it arrives.
        fun sendInvite(sheet: InviteFriendsSheet, friendId: String, roomId: String, gameId: String) {
            val viewModel = sheet.friendsSearchViewModel
            // LiveData hands a new observer its latest value. Setting loading first, which
            // InviteResultHandler ignores, keeps a success or error left over from an earlier
            // invite from being reported for this friend.
            viewModel.roomInviteState.value = UiState.LoadingState(null)
            viewModel.sendRoomInvite(
                sheet.lifecycleScope,
                friendId,
                roomId,
                gameId
            )

            // viewLifecycleOwner throws when the sheet has no view, so this must be called only
            // while the view exists.
            viewModel.roomInviteState.removeObservers(sheet.viewLifecycleOwner)
            viewModel.roomInviteState.observe(
                sheet.viewLifecycleOwner,
                ObserverAdapter(InviteResultHandler(sheet, friendId))
            )
        }
    }

    fun getSearchViewModel(): FriendsSearchViewModel {
        return this.friendsSearchViewModel
    }

    // The names that the contacts actions and items call (InviteFriendClickedAction,
    // ContactsPermissionGrantedAction, SetContactsEnabledAction, PermissionPromptItem, InviteFriendsItem).
    fun analyticsService(): AnalyticsSink = analyticsService

    /** Keeps whether the contacts may be read (FriendsSearchViewModel.contactsPermission). */
    fun contactsManager(): FriendsSearchViewModel = friendsSearchViewModel

    /** The contacts permission was just given (PermissionPromptItem), as the invite screen logs it. */
    fun eventsContactsPermissionGiven() =
        analyticsService.trackEvent("Contacts Permission Given", "contacts_permission_given", hashMapOf(), true, true, true, true, true)

    /** A signed-out player asked to sign in from the sheet (InviteFriendsItem). */
    fun loginClicked() = navigationHost.showLoginScreen(
        screenSource = "Invite Multiplayer Sheet", segmentName = "Invite Multiplayer Sheet",
        errorMessage = getString(R.string.login_to_play_with_friends)
    )

    // Keeps the sheet fully expanded.
    class SheetCallback(private val behavior: BottomSheetBehavior<FrameLayout>) :
        BottomSheetBehavior.BottomSheetCallback() {
        // Both callbacks force the sheet back to expanded, so any drag or state change snaps back
        // instead of leaving it half open or collapsed.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
