/*
 * Shows a meme game's likers as a paged list, read through a Pager built once per fragment and
 * cached in its lifecycle scope. The Compose content receives this fragment and calls back into
 * its methods. sendFriendRequest, onProfileClick and onFriendAction each hand off to an action
 * object, and only accepting or rejecting a received request goes straight to the notification
 * view model.
 */
package app.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ads.AnalyticsSink
import app.friends.FriendStatus
import app.navigation.NavigationProviderImpl
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.notifications.NotificationViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.Flow

/**
 * The sheet of the people who liked a meme game (what NavigationHost.showFeatureDialog opens):
 * a page at a time of the users who liked the meme game named by the
 * "MEME_GAME_UUID" argument ("MEME_GAME_NAME" names it in the events), each with their friend
 * button. The list's rows and actions (LikesScreen and the actions beside it) name this sheet
 * ProfileEditCallback.
 */
class FeatureDialogFragment : HiltBottomSheetFragment() {

    /**
     * It is lateinit, so it must be set before its first read or the read throws.
     */
    lateinit var analytics: AnalyticsSink

    /**
     * It is lateinit as well and has to be set before use.
     */
    lateinit var navigationProvider: NavigationProviderImpl

    /** The analytics that the list's actions track their events with. */
    val analyticsService: AnalyticsSink get() = analytics

    /**
     * It is scoped to this sheet, so it is created and cleared with it.
     */
    val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * It is shared with the activity, so other screens use the same instance.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    /** The liked meme game's uuid. */
    val dorreRaId: String get() = arguments?.getString("MEME_GAME_UUID").orEmpty()

    /** The same uuid, as the friend request events name it. */
    val dorreRaUuid: String get() = dorreRaId

    val dorreRaName: String get() = arguments?.getString("MEME_GAME_NAME").orEmpty()

    /** The users who liked the meme game; each refresh builds a fresh paging source. */
    val dorreRaLikesPager: Flow<PagingData<UserProfile>> by lazy {
        // Pages hold 10 users. The factory builds a new source for every refresh, cachedIn keeps
        // loaded pages across recompositions and collectors for the fragment's lifetime, and lazy
        // builds the flow only once.
        Pager(PagingConfig(pageSize = 10), pagingSourceFactory = FriendStateFactory(notificationViewModel, dorreRaId))
            .flow.cachedIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            TimepassTheme {
                // The ComposeView itself is also handed to the content, next to the fragment.
                LikesComposeContent(this, composeView)
            }
        }
        return composeView
    }

    /** A tap on a liker's friend button while they are not a friend: sends them a request. */
    fun sendFriendRequest(profile: UserProfile) {
        // The action gets a new state seeded with NotFriends, not the list row's state.
        SendFriendRequestAction(FriendStatus.NotFriends, this, profile, mutableStateOf(profile to FriendStatus.NotFriends))()
    }

    /** A tap on a liker's card: their profile, in place of this sheet. */
    fun onProfileClick(profile: UserProfile) {
        // The action is built and run at once; it holds nothing after the call.
        UserCardClickAction(this, profile)()
    }

    /**
     * The confirmation sheet's answer for [profile], whose button showed [status]: a sent request
     * is withdrawn and a friend unfriended; a received request is accepted, or rejected when
     * [reject] is true.
     */
    fun onFriendAction(reject: Boolean, profile: UserProfile, status: FriendStatus) {
        if (status == FriendStatus.Received) {
            // A received request goes to respondToRequest, where reject chooses between accepting
            // and declining, with this sheet's toast handler as its callback.
            notificationViewModel.respondToRequest(profile.socialId, status, reject, ToastMessageHandler(this))
        } else {
            // Every other status goes to the withdraw action, with a new state holding that
            // status.
            FriendRequestWithdrawAction(status, this, profile, mutableStateOf(profile to status))()
        }
    }
}
