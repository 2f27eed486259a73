/*
 * Hosts the opponent search screen, optionally preset with a user to challenge that is passed in
 * the arguments. onCreate stores that user before the screen is built, and the challenge view
 * model's factory reads it to decide how to start. The Compose content gets the whole fragment and
 * reaches its injected services and view models through it.
 */
package app.ui.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.NavigationProviderImpl

@AndroidEntryPoint
class SearchOpponentFragment : BaseHiltFragment() {

    @Inject
    lateinit var assistedFactory: ChallengeFriendsViewModel.Factory

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink

    val baseViewModel: BaseViewModel by activityViewModels()

    val searchOpponentViewModel: SearchOpponentViewModel by viewModels()

    // The friends list is not loaded up front when a user to challenge was passed in
    val challengeViewModel: ChallengeFriendsViewModel by viewModels {
        // Lazy, so this reads challengingUser at first access; touching it before onCreate would
        // always pass false.
        ViewModelFactory(assistedFactory, challengingUser != null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or no profile under the key.
        challengingUser = arguments?.getParcelable<UserProfile>(CHALLENGING_USER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { SearchOpponentContent(this@SearchOpponentFragment) }
        }
    }

    var challengingUser: UserProfile? = null

    companion object {
        const val CHALLENGING_USER = "CHALLENGING_USER"
    }
}
