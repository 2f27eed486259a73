/*
 * Hosts the friend profile screen in a Compose view. On creation it reads the friend's social id
 * from the arguments and asks the fragment-scoped view model to load the profile, most-played
 * games and profile details. It then renders FriendsProfileScreen inside the theme, passing itself
 * so the screen can reach the injected services and both view models.
 */
package app.friends.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class FriendsProfileFragment : BaseFragment() {
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    val friendsProfileViewModel by viewModels<FriendsProfileViewModel>()
    val baseViewModel by activityViewModels<BaseViewModel>()

    @Inject
    lateinit var reporter: SharedPrefsService

    @Inject
    lateinit var analyticsService: AnalyticsSink

    lateinit var socialId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the id is empty, and that empty id is still
        // passed to every fetch below.
        socialId = arguments?.getString("FRIEND_SOCIAL_ID") ?: ""
        friendsProfileViewModel.fetchProfile(socialId)
        with(friendsProfileViewModel) {
            // this@with is the view model itself. The games load runs in viewModelScope, so it
            // ends when the view model is cleared, and fetchProfileDetails is called without
            // waiting for it.
            viewModelScope.launch { getMostPlayedGames(this@with, socialId) }
            fetchProfileDetails(socialId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TimepassTheme {
                FriendsProfileScreen(fragment = this@FriendsProfileFragment)
            }
        }
    }
}
