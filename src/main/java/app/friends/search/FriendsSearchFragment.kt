/*
 * Hosts the friends search screen in a ComposeView whose content comes from SearchScaffoldLambda,
 * which gets the fragment so rows and actions can reach its view model, analytics and navigation.
 * onCreate registers a friend-state listener that forwards updates to updateFriendStateOf. The
 * injected fields are lateinit, so they must be set before any card click or tracked event runs.
 */
package app.friends.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.AnalyticsSink
import app.dialogs.FriendStateResults
import app.navigation.NavigationProviderImpl
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject

class FriendsSearchFragment : MemberListPoster() {
    /**
     * This view model is scoped to the fragment, while baseViewModel is shared with the host
     * activity.
     */
    val friendsSearchViewModel by viewModels<FriendsSearchViewModel>()
    val baseViewModel by activityViewModels<BaseViewModel>()
    @Inject
    lateinit var navigationProvider : NavigationProviderImpl
    @Inject
    lateinit var analyticsService: AnalyticsSink
    internal var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FriendStateResults.setFriendStateListener(this, friendsSearchViewModel::updateFriendStateOf)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The scaffold object is built inside the composable body, so each recomposition
                // creates a new instance.
                SearchScaffoldLambda(this@FriendsSearchFragment)()
            }
        }
    }

    // Logs the card click for the given segment and opens the user's profile.
    fun onUserCardClicked(socialId: String, segmentName: String) {
        analyticsService.trackEvent(
            "User Card Clicked",
            eventProperties = hashMapOf(
                "SEGMENT_NAME" to segmentName,
                "SCREEN_NAME" to "Friends Search"
            )
        )
        navigationProvider.openSocialScreen(socialId)
    }

    companion object {
        /**
         * Shared horizontal padding for screen content, reachable without an instance.
         */
        val ContentPadding = 16.dp
    }
}
